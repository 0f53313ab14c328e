/*
 * Watches layouts of the activity's content view and sets that view's height to the visible part
 * of the window, shrinking it when the visible frame loses more than a quarter of the screen and
 * restoring full height otherwise. It must be built after the content view is set, since the first
 * child of android.R.id.content is used at once.
 */
package app.collage.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {

    public View contentView;

    /**
     * Starts at 0, so the first layout pass always recomputes the height.
     */
    public int lastVisibleHeight;

    public FrameLayout.LayoutParams contentParams;


    public KeyboardResizer(Activity activity) {

        FrameLayout mContent = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = mContent.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {


            // Compute the usable height of the screen
            final Rect r = new Rect();
            KeyboardResizer.this.contentView.getWindowVisibleDisplayFrame(r);
            // The child sits in the content FrameLayout, hence the FrameLayout params cast.
            KeyboardResizer.this.contentParams = (FrameLayout.LayoutParams) KeyboardResizer.this.contentView.getLayoutParams();
            int visibleHeight = r.bottom - r.top;


            // Unchanged frames are skipped, which also stops requestLayout below from looping
            // through further layout passes.
            if (visibleHeight != lastVisibleHeight) {

                final int screenHeight = KeyboardResizer.this.contentView.getRootView().getHeight();
                int heightDifference = screenHeight - visibleHeight;

                // Example: screen 1920, visible 1100 gives a difference of 820, above 480, so
                // height becomes 1100; visible 1850 gives 70, so height returns to 1920.
                if (heightDifference > (screenHeight / 4)) {
                    // Equals visibleHeight, the part of the window left uncovered.
                    KeyboardResizer.this.contentParams.height = screenHeight - heightDifference;
                } else {
                    KeyboardResizer.this.contentParams.height = screenHeight;
                }
                KeyboardResizer.this.contentView.requestLayout();
                lastVisibleHeight = visibleHeight;
            }
        }

    }
}
