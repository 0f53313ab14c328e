/*
 * Builds a fixed list of 30 two-color gradient backgrounds and serves them by position through the
 * BackgroundProvider methods. The constructor calls createGradientItem once per entry, in display
 * order. Each call resolves a pair of color resources through the stored context and pairs them
 * with a GradientDrawable orientation. Items get ids gradient1 to gradient30 from a running
 * counter, and getItem returns them by list position.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

import photo.editor.android.photoeditor.R;

public class GradientBackgroundListProvider implements BackgroundProvider {
    /**
     * Public and initialized here, but it can be reassigned from outside, which is why getCount
     * and getItem both guard against null.
     */
    public List<Background> items = new ArrayList<Background>();

    /**
     * Must be set before createGradientItem runs, since that method resolves colors through it, so
     * the constructor assigns it first.
     */
    public Context context;

    public GradientBackgroundListProvider(Context aContext) {
        context = aContext;

        items.clear();
        // Post-increment inside each id makes the first item gradient1 and the thirtieth and last
        // one gradient30.
        int i = 1;
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_1_1,
                R.color.collage_bg_gradient_1_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_2_1,
                R.color.collage_bg_gradient_2_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));

        // Some entries pass their _2 resource first, namely entries 3, 5, 8, 10, 13 and 15.
        // Whichever is passed first always becomes colors[0], the start of the gradient.
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_3_2,
                R.color.collage_bg_gradient_3_1,
                GradientDrawable.Orientation.TR_BL, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_4_1,
                R.color.collage_bg_gradient_4_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_5_2,
                R.color.collage_bg_gradient_5_1,
                GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_6_1,
                R.color.collage_bg_gradient_6_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_7_1,
                R.color.collage_bg_gradient_7_2,
                GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_8_2,
                R.color.collage_bg_gradient_8_1,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_9_1,
                R.color.collage_bg_gradient_9_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_10_2,
                R.color.collage_bg_gradient_10_1,
                GradientDrawable.Orientation.TL_BR, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_11_1,
                R.color.collage_bg_gradient_11_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_12_1,
                R.color.collage_bg_gradient_12_2,
                GradientDrawable.Orientation.TL_BR, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_13_2,
                R.color.collage_bg_gradient_13_1,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_14_1,
                R.color.collage_bg_gradient_14_2,
                GradientDrawable.Orientation.TL_BR, 0));

        // Entry 15 is the only one given index 1, and every other entry passes 0.
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_15_2,
                R.color.collage_bg_gradient_15_1,
                GradientDrawable.Orientation.TR_BL, 1));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_16_1,
                R.color.collage_bg_gradient_16_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_17_1,
                R.color.collage_bg_gradient_17_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_18_1,
                R.color.collage_bg_gradient_18_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_19_1,
                R.color.collage_bg_gradient_19_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_20_1,
                R.color.collage_bg_gradient_20_2,
                GradientDrawable.Orientation.TR_BL, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_21_1,
                R.color.collage_bg_gradient_21_2,
                GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_22_1,
                R.color.collage_bg_gradient_22_2,
                GradientDrawable.Orientation.TL_BR, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_23_1,
                R.color.collage_bg_gradient_23_2,
                GradientDrawable.Orientation.TR_BL, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_24_1,
                R.color.collage_bg_gradient_24_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_25_1,
                R.color.collage_bg_gradient_25_2,
                GradientDrawable.Orientation.TR_BL, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_26_1,
                R.color.collage_bg_gradient_26_2,
                GradientDrawable.Orientation.TR_BL, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_27_1,
                R.color.collage_bg_gradient_27_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_28_1,
                R.color.collage_bg_gradient_28_2,
                GradientDrawable.Orientation.TL_BR, 0));

        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_29_1,
                R.color.collage_bg_gradient_29_2,
                GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradientItem("gradient" + i++,
                R.color.collage_bg_gradient_30_1,
                R.color.collage_bg_gradient_30_2,
                GradientDrawable.Orientation.TOP_BOTTOM, 0));

    }

    /**
     * startColor and endColor are color resource ids, not color values. They are resolved here so
     * the item holds ready color ints in start-then-end order.
     */
    public GradientBackground createGradientItem(String aId,
                                                 int startColor, int endColor,
                                                 GradientDrawable.Orientation orientation, int index) {

        // A new two-element array is created per call, so no two items share one colors array.
        final int[] colors = new int[2];
        colors[0] = context.getResources().getColor(startColor);
        colors[1] = context.getResources().getColor(endColor);

        final GradientBackground m = new GradientBackground();
        m.context = context;
        m.id = aId;

        m.colors = colors;
        m.orientation = orientation;

        // Stored exactly as passed, and the constructor only ever passes 0 or 1.
        m.index = index;

        return m;
    }

    @Override
    public int getCount() {
        // Returns 30 after construction, or 0 if the list field has been set to null.
        return items == null ? 0 : items.size();
    }


    @Override
    public Background getItem(int position) {
        // Returns null only when the list itself is null, and an out-of-range position still
        // throws IndexOutOfBoundsException.
        return items == null ? null : (Background) items.get(position);
    }


}
