/*
 * Holds a parsed default Uri and a shared Uri-to-Bitmap map, and resolves the display name of a
 * document Uri through DocumentFile.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.util.HashMap;
import java.util.Map;

public class DocumentUtils {



    public static final Uri defaultUri = Uri.parse(StringTable.StringLookup.decode("", ""));

    public static  Map<Uri,Bitmap>  bitmapCache = new HashMap<>();



    /**
     * Returns null for a null context or Uri string, a looked-up fallback name when DocumentFile
     * cannot wrap the Uri, and otherwise whatever name the document reports.
     */
    public static String getDocumentName(Context context, String fileUri) {

        if(context == null  || fileUri == null)
            return null;

        Uri documentUri = Uri.parse(fileUri);

        DocumentFile documentFile = DocumentFile.fromSingleUri(context,documentUri);

        if (documentFile == null)
            return StringTable.StringLookup.decode("", "");

        return documentFile.getName();
    }


}
