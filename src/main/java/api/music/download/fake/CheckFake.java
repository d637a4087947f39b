package api.music.download.fake;

import android.content.Context;

import java.util.Locale;

import app.util2.CountryUtils;

/**
 * The region gate behind the remote config: true (the online entries stay hidden) when the device is in
 * one of the listed countries. {@code level} says what places the device: 0 nothing (no gate), 1 its
 * mobile network's country, 2 and above that or the country of its locale.
 */
public class CheckFake {
    public static boolean checkFake(Context context, String countries, int level) {
        if (level <= 0 || countries == null) {
            return false;
        }
        String network = CountryUtils.getNetworkCountry(context);
        String locale = level >= 2 ? Locale.getDefault().getCountry() : "";
        for (String country : countries.split("[^A-Za-z]+")) {
            if (!country.isEmpty() && (country.equalsIgnoreCase(network) || country.equalsIgnoreCase(locale))) {
                return true;
            }
        }
        return false;
    }
}
