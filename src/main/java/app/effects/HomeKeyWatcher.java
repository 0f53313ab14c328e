/*
 * Turns the system's close-system-dialogs broadcast into calls on listener: a "homekey" reason
 * calls onStop and a "recentapps" reason calls onStart. The constructor only builds the
 * IntentFilter for that action, and the receiver calls nothing until listener has been set to a
 * non-null value.
 */
package app.effects;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyWatcher {
    public Context context;

    public IntentFilter filter;

    public HomeKeyReceiver receiver;

    public ActionCallback listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // A broadcast without a reason extra is ignored, and so is any reason other than
                // the two matched below.
                if (reason != null) {
                    Log.e("hg", "action:" + action + "," + "reason:" + reason);
                    if (listener != null) {
                        if (reason.equals("homekey")) {
                            listener.onStop();
                        } else if (reason.equals("recentapps")) {
                            listener.onStart();
                        }
                    }
                }
            }
        }
    }
}
