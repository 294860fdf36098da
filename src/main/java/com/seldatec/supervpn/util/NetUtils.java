/*
 * Static checks on device state: whether a class is the top activity of the most recent task,
 * whether a package is installed, and whether any network is active.
 */
package com.seldatec.supervpn.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    // Check if the given activity is at the top of the task
    public static boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the first entry of getRunningTasks(1) and compares the fully qualified class
        // name of its top activity with cls.
        String name = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        return name.equals(cls.getName());
    }

    // Check if a program is installed
    public static boolean isAvilible(Context context, String packageName) {
        // The package counts as installed when getPackageInfo does not throw
        // NameNotFoundException.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {//网络是否连接
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Any non-null active network counts as connected, without a further connectivity
            // check; a null context returns false.
            if (mNetworkInfo != null) {
                return true;
            }
        }
        return false;
    }

}
