package lib.collage.base.core.widget;

import photo.editor.android.photoeditor.collage.TemplateCollageActivity;

/**
 * Runs the collage editor's text ("label") tool after the other tools have closed. The editor
 * has no text tool, so running it only leaves the editor with no tool open.
 */
public class DelayedRunnable implements Runnable {
    public TemplateCollageActivity activity;

    public DelayedRunnable(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null && !activity.isFinishing()) {
            activity.editing = false;
        }
    }
}
