/*
 * Returns the tail of a path from the last looked-up separator, separator included; a path without
 * that separator throws.
 */
package app.util2;

public class FileNameUtils {

    public static String getFileName(String pathandname){

        int start=pathandname.lastIndexOf(StringTable.StringLookup.decode("", ""));

        return pathandname.substring(start);
    }


}
