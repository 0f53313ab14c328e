/*
 * Reports whether WRITE_EXTERNAL_STORAGE still has to be requested at runtime. Below API 23 (M)
 * the answer is false because the permission is granted at install. From API 23 on, it is true
 * only while the context lacks the grant.
 */
package app.effects;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Silences lint about checkSelfPermission, which needs API 23; the SDK check in
 * needsStoragePermission keeps older devices from calling it.
 */
@SuppressLint("NewApi")
public class StoragePermissionHelper {

    public Context context;

    public StoragePermissionHelper(Context context) {
        this.context = context;
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean needsStoragePermission() {

        boolean sdkGreaterThanM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!sdkGreaterThanM)                                               //SDK < M No need of runtime Permission
            return false;
        else if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {  //Check for runtime Permission

            return true;
        }

        return false;
    }
}
