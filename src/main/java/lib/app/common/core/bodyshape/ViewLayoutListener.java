package lib.app.common.core.bodyshape;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;

import photo.editor.android.photoeditor.body.ShapeEditActivity;

/**
 * On the container's first layout, records its size as the space available and fits the container
 * to the bitmap's aspect ratio. Runs once.
 */
public class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShapeEditActivity activity;
    public final View view;

    public ViewLayoutListener(ShapeEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.screenSize = new Point(view.getWidth(), view.getHeight());
        activity.adjustBitmapSize(view);
    }
}
