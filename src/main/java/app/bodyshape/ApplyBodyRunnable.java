/*
 * Runnable that hands its stored position to the static BodyToolAdapter.toolListener when run;
 * positions of 6 or more are dropped, and the held activity is not read.
 */
package app.bodyshape;

import photo.editor.android.photoeditor.body.BodyShapeActivity;

public class ApplyBodyRunnable implements Runnable {
    public final BodyShapeActivity activity;
    public final int position;

    public ApplyBodyRunnable(BodyShapeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void run() {
        if (position < 6) {
            BodyToolAdapter.toolListener.onToolSelected(position);
        }
    }

}
