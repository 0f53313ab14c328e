package lib.app.common.core.bodyshape;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.bodyshape.BodyWarpLoader;
import photo.editor.android.photoeditor.body.ShapeEditActivity;

/**
 * On the container's first layout, records its size as the space available and fits the container
 * to the bitmap's aspect ratio. Once the container has its fitted size, places the markers, which
 * the layout puts at its top-left corner: the two breast ovals shrunk to OVAL_SCALE side by side
 * around the centre line, a third of the way down; the waist/hip box in the centre. Each runs once:
 * ShapeEditActivity registers one listener for the fit and one for the markers.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final float OVAL_SCALE = 0.6f;
    public final ShapeEditActivity activity;
    public final View view;

    public LayoutReadyListener(ShapeEditActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.screenSize == null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.screenSize = new Point(view.getWidth(), view.getHeight());
            activity.adjustBitmapSize(view);
            return;
        }
        // Waits until the fitted size is laid out.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (view.getWidth() == 0
                || (layoutParams.width > 0 && layoutParams.width != view.getWidth())
                || (layoutParams.height > 0 && layoutParams.height != view.getHeight())) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float containerWidth = view.getWidth();
        float containerHeight = view.getHeight();
        if (activity.shapeType == BodyWarpLoader.BodyPart.BREAST) {
            float width = activity.ovalView1.getWidth();
            float scaledWidth = width * OVAL_SCALE;
            float offsetY = (containerHeight / 3.0f - activity.ovalView1.getHeight() / 2.0f) / OVAL_SCALE;
            activity.ovalView1.setShapeScale(OVAL_SCALE, containerWidth / 2.0f - scaledWidth / 2.0f - width / 2.0f);
            activity.ovalView1.translateView(activity.ovalView1, 0.0f, offsetY);
            activity.ovalView2.setShapeScale(OVAL_SCALE, containerWidth / 2.0f + scaledWidth / 2.0f - width / 2.0f);
            activity.ovalView2.translateView(activity.ovalView2, 0.0f, offsetY);
        } else {
            activity.waistView.translateView(activity.waistView,
                    (containerWidth - activity.waistView.getWidth()) / 2.0f,
                    (containerHeight - activity.waistView.getHeight()) / 2.0f);
        }
    }
}
