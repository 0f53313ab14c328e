/*
 * Relative layout for shadow settings, declaring a listener interface for shadow changes and
 * setters for enabled state, shadow strength and shadow color.
 */
package app.collage.ui;

import android.widget.RelativeLayout;

public class ShadowSettingView extends RelativeLayout {
    public interface OnShadowChangeListener {}

    public void setEnable(Boolean enable) {
        throw new NullPointerException();
    }

    public void setShadowValue(int value) {
        throw new NullPointerException();
    }

    public void setShadowColorValue(int color) {
        throw new NullPointerException();
    }

    public void setOnSeekBarChangeListener(OnShadowChangeListener listener) {}

    protected ShadowSettingView() {
        super(null);
    }
}
