/*
 * Reports whether all given runtime permissions are granted, stopping at the first one that is
 * not.
 */
package br.syvarex.plusmobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class UtilPermissions {
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, with a null context or array, or with no permissions, nothing is checked
        // and true is returned.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
