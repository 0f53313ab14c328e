package lib.app.common.core.bodyshape;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.android.photoeditor.body.ShapeEditActivity;

/**
 * While the compare button is held the original image is shown; on release the result comes back,
 * or the original when there is no usable result yet.
 */
public class CompareTouchListener implements View.OnTouchListener {
    public final ShapeEditActivity activity;

    public CompareTouchListener(ShapeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.imageView.setImageBitmap(activity.originalBitmap);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (activity.resultBitmap != null && !activity.resultBitmap.isRecycled()) {
                activity.imageView.setImageBitmap(activity.resultBitmap);
            } else {
                activity.imageView.setImageBitmap(activity.originalBitmap);
            }
        }
        return true;
    }
}
