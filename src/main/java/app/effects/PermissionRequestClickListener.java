/*
 * Dialog button handler that requests the single permission given at construction, with request
 * code 123, through the context cast to an Activity. The answer arrives in that activity's
 * onRequestPermissionsResult under code 123, so the handler there must check for the same number.
 */
package app.effects;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import photo.editor.android.photoeditor.BooData.MagicStatusAllSongListActivity;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final MagicStatusAllSongListActivity activity;
    public final Context context;
    public final String permission;

    public PermissionRequestClickListener(MagicStatusAllSongListActivity activity, Context context, String permission) {
        this.activity = activity;
        this.context = context;
        this.permission = permission;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // context must be an Activity, or the cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 123);
    }
}
