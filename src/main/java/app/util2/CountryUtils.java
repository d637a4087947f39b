/*
 * Returns the country code of the current mobile network, or an empty string when it cannot be
 * read.
 */
package app.util2;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CountryUtils {

    public static String getNetworkCountry(Context context) {

        String network = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringTable.StringLookup.decode("", ""));
            int phoneType = telephonyManager.getPhoneType();
            // CDMA phones are skipped and keep the empty result; any Throwable, such as a null
            // service, is logged and also yields "".
            if (phoneType != TelephonyManager.PHONE_TYPE_CDMA) {

                network = telephonyManager.getNetworkCountryIso();

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return network;

    }
}
