/*
 * Checks and requests runtime permissions for media access, choosing the permission by API level:
 * one looked-up permission at TIRAMISU and above, another below it. Each check returns true when
 * the permission is already granted. Otherwise it starts the system request with requestCode and
 * returns false at once, and the answer later arrives in the activity's
 * onRequestPermissionsResult. requestPermissions chains the checks so the storage check runs only
 * after the legacy check passes.
 */
package app.util2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {


    /**
     * Returns true only if the permission for this API level is already granted; false means a
     * request was issued, not that the user refused.
     */
    public static boolean requestStoragePermission(Activity activity, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(activity,
                    StringTable.StringLookup.decode("", "")) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity,
                        new String[]{StringTable.StringLookup.decode("", "")},
                        requestCode);

                return false;

            }
        } else {

            if (ContextCompat.checkSelfPermission(activity,
                    StringTable.StringLookup.decode("", "")) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity,
                        new String[]{StringTable.StringLookup.decode("", "")},
                        requestCode);

                return false;

            }
        }

        return  true;

    }
        /**
         * Both steps share requestCode, so one result callback may answer either step; call again
         * after the callback to reach the second step.
         */
        public static boolean requestPermissions(Activity activity, int requestCode) {

            /*
             *   没有具体操作  先要探测所有权限是否同意
             */
            if(!requestLegacyPermissions(activity,requestCode))
                return false;

        
            return   requestStoragePermission(activity,requestCode);

       }



        /**
         * Like requestStoragePermission, but below TIRAMISU it checks only the first of two
         * looked-up permissions and requests both together. A Throwable from the check or the
         * request leaves ok true, so callers continue as if granted.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public static boolean requestLegacyPermissions(Activity activity, int requestCode) {

            boolean ok = true;
            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    if (ContextCompat.checkSelfPermission(activity,
                            StringTable.StringLookup.decode("", "")) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(activity,
                                new String[]{StringTable.StringLookup.decode("", "")},
                                requestCode);

                        return  false;

                    } else {

                        //You already have the permission, just go ahead.
                    }
                } else {

                    if (ContextCompat.checkSelfPermission(activity,
                            StringTable.StringLookup.decode("", "")) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(activity,
                                new String[]{StringTable.StringLookup.decode("", ""), StringTable.StringLookup.decode("", "")},
                                requestCode);

                        return  false;

                    } else {

                        //You already have the permission, just go ahead.
                    }

                }

            } catch (Throwable e) {
                ok = true;

            }

            return  ok;
    }

}
