/*
 * Builds a plain dialog in code, with a progress spinner beside a "Saving…" label. On show() it
 * posts a main-thread task that closes the dialog after DISMISS_DELAY, unless the dialog is
 * already closed or the activity is going away.
 */
package lib.app.editor.common.body;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "Saving…" dialog. It closes itself DISMISS_DELAY ms after show(), since the savers only
 * dismiss it when saving fails.
 */
public class SaveDialog {
    /**
     * Milliseconds, so the dialog stays up for one and a half seconds.
     */
    public static final long DISMISS_DELAY = 1500L;
    public final Activity activity;
    public Dialog dialog;

    public SaveDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Padding of 16 dp converted to pixels; at density 2.0 that is 32 px, truncated toward
        // zero.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("Saving…");
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        this.dialog.setContentView(content);
    }

    public void show() {
        // A finishing activity gets no dialog and no delayed dismiss task.
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // isShowing keeps a dialog that was already dismissed from being dismissed again,
                // and the activity checks skip dismissing against a window that is going away.
                if (dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            }
        }, DISMISS_DELAY);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }
}
