package app.collage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A preview of a two-colour gradient, from the start colour at the top to the end colour at the
 * bottom, as offered by the gradient dialog.
 */
public class GradientPickerView extends View {
    public int[] defaultColors;
    public int[] colors;

    public GradientPickerView(Context context, int[] colors) {
        super(context);
        this.defaultColors = colors.clone();
        this.colors = colors.clone();
        setMinimumHeight(200);
        setBackground(getGradientDrawable());
    }

    /** Back to the colours it was made with. */
    public void reset() {
        colors = defaultColors.clone();
        setBackground(getGradientDrawable());
    }

    public Drawable getGradientDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
