package photo.editor.android.photoeditor.collage;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.ads.BaseActivity;

/**
 * Base of the collage screens (the photo picker and the collage editor). Besides the activity
 * itself it only shows and hides one modal progress dialog; either call may come from a worker
 * thread, so both run on the main thread.
 */
public class FragmentActivityTemplate extends BaseActivity {
    public ProgressDialog progressDialog;

    /**
     * Shows the progress dialog (one at a time; a second call while it shows does nothing).
     */
    public void showProcessDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProcessDialog();
                }
            });
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait..!");
            progressDialog.setCancelable(false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FragmentActivityTemplate.this.onDismiss();
                }
            });
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the progress dialog if it is showing.
     */
    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called after the progress dialog has been dismissed.
     */
    public void onDismiss() {
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }
}
