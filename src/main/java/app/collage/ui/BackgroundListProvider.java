/*
 * Builds a fixed, ordered list of collage background choices and serves it by position through the
 * BackgroundProvider methods. The constructor fills the list once, based on its type argument.
 * Type 0 gives solid color items only. Type 1 gives white, black, a color-picker entry and a set
 * of asset images. Any other type leaves the list empty. Both factory methods read the stored
 * context, so it must be assigned before they run, as the constructor does first. Each item
 * carries its own display title built from a running counter.
 */
package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.util.TextBuilder;
import photo.editor.android.photoeditor.R;

public class BackgroundListProvider implements BackgroundProvider {
    /**
     * Public and mutable, and getCount and getItem read it directly, so adding or removing entries
     * from outside shifts every later position.
     */
    public List<Background> items = new ArrayList<>();

    /**
     * Passed to every item created here and used to resolve color resources, so it must be
     * non-null before createColorItem or createImageItem runs.
     */
    public Context context;

    public BackgroundListProvider(Context aContext, int type) {
        context = aContext;

        items.clear();

        if (type == 0) {
            // Pre-increment gives the first item 2, and createColorItem subtracts one. The 28
            // titles below therefore run from C1 for bg_fresh1 up to C28 for bg_fresh29.
            int i = 1;
            items.add(createColorItem("bg_fresh1", R.color.collage_bg_fresh1, ++i));
            items.add(createColorItem("bg_fresh2", R.color.collage_bg_fresh2, ++i));
            items.add(createColorItem("bg_fresh3", R.color.collage_bg_fresh3, ++i));
            items.add(createColorItem("bg_fresh4", R.color.collage_bg_fresh4, ++i));
            items.add(createColorItem("bg_fresh5", R.color.collage_bg_fresh5, ++i));
            items.add(createColorItem("bg_fresh6", R.color.collage_bg_fresh6, ++i));
            items.add(createColorItem("bg_fresh7", R.color.collage_bg_fresh7, ++i));
            items.add(createColorItem("bg_fresh8", R.color.collage_bg_fresh8, ++i));
            items.add(createColorItem("bg_fresh9", R.color.collage_bg_fresh9, ++i));
            items.add(createColorItem("bg_fresh10", R.color.collage_bg_fresh10, ++i));
            items.add(createColorItem("bg_fresh11", R.color.collage_bg_fresh11, ++i));
            items.add(createColorItem("bg_fresh12", R.color.collage_bg_fresh12, ++i));
            items.add(createColorItem("bg_fresh13", R.color.collage_bg_fresh13, ++i));
            items.add(createColorItem("bg_fresh14", R.color.collage_bg_fresh14, ++i));
            items.add(createColorItem("bg_fresh15", R.color.collage_bg_fresh15, ++i));
            items.add(createColorItem("bg_fresh16", R.color.collage_bg_fresh16, ++i));
            items.add(createColorItem("bg_fresh17", R.color.collage_bg_fresh17, ++i));
            items.add(createColorItem("bg_fresh18", R.color.collage_bg_fresh18, ++i));
            items.add(createColorItem("bg_fresh19", R.color.collage_bg_fresh19, ++i));
            items.add(createColorItem("bg_fresh20", R.color.collage_bg_fresh20, ++i));
            items.add(createColorItem("bg_fresh21", R.color.collage_bg_fresh21, ++i));
            items.add(createColorItem("bg_fresh22", R.color.collage_bg_fresh22, ++i));
            items.add(createColorItem("bg_fresh23", R.color.collage_bg_fresh23, ++i));
            items.add(createColorItem("bg_fresh24", R.color.collage_bg_fresh24, ++i));
            items.add(createColorItem("bg_fresh25", R.color.collage_bg_fresh25, ++i));
            items.add(createColorItem("bg_fresh27", R.color.collage_bg_fresh27, ++i));
            items.add(createColorItem("bg_fresh28", R.color.collage_bg_fresh28, ++i));
            items.add(createColorItem("bg_fresh29", R.color.collage_bg_fresh29, ++i));

        } else if (type == 1) {
            // Fixed order indexes 2 and 3 give these two items the titles C1 and C2.
            items.add(createColorItem("bg_fresh0", R.color.white, 2));
            items.add(createColorItem("bg_fresh30", R.color.black, 3));

            // Index -1 gives this entry the title Color instead of a numbered one, and its icon
            // path is reused as its image path.
            items.add(createImageItem("basic_color", AssetBackground.BackgroundStyle.TITLE, "common_bg/color_icon.png", "common_bg/color_icon.png", -1));
            // Post-increment hands 0 to the first image, titled P1, and the 29 images below end at
            // index 28, titled P29. Type 1 therefore yields 32 items in total.
            int i = 0;
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_61_i.png", "common_bg/basic/basic_61.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_62_i.png", "common_bg/basic/basic_62.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_7_i.png", "common_bg/basic/basic_7.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_70_i.png", "common_bg/basic/basic_70.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_71_i.png", "common_bg/basic/basic_71.jpg", i++));
            // Each image is given either TITLE or SCALE style, and the style is copied onto the
            // item unchanged.
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_16_i.png", "common_bg/basic/basic_16.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_33_i.png", "common_bg/basic/basic_33.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_32_i.png", "common_bg/basic/basic_32.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_50_i.png", "common_bg/basic/basic_50.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_51_i.png", "common_bg/basic/basic_51.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_52_i.png", "common_bg/basic/basic_52.jpg", i++));

            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_53_i.png", "common_bg/basic/basic_53.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.TITLE, "common_bg/basic/basic_60_i.png", "common_bg/basic/basic_60.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_20_i.png", "common_bg/basic/basic_20.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_21_i.png", "common_bg/basic/basic_21.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_22_i.png", "common_bg/basic/basic_22.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_23_i.png", "common_bg/basic/basic_23.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_24_i.png", "common_bg/basic/basic_24.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_25_i.png", "common_bg/basic/basic_25.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_26_i.png", "common_bg/basic/basic_26.jpg", i++));

            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_31_i.png", "common_bg/basic/basic_31.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_40_i.png", "common_bg/basic/basic_40.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_41_i.png", "common_bg/basic/basic_41.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_42_i.png", "common_bg/basic/basic_42.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_43_i.png", "common_bg/basic/basic_43.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_44_i.png", "common_bg/basic/basic_44.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_45_i.png", "common_bg/basic/basic_45.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_46_i.png", "common_bg/basic/basic_46.jpg", i++));
            items.add(createImageItem("basic_01", AssetBackground.BackgroundStyle.SCALE, "common_bg/basic/basic_30_i.png", "common_bg/basic/basic_30.jpg", i++));
        }
    }

    /**
     * Creates an asset-backed image item. The thumbnail path goes to iconPath, the full image path
     * to name, and both type and sourceType are set to ASSERT. The title is "Color" for index -1;
     * otherwise it is "P" plus index + 1, so index 4 yields "P5".
     */
    public AssetBackgroundItem createImageItem(String aId, AssetBackground.BackgroundStyle style, String aIcon, String path, int index) {
        final AssetBackgroundItem m = new AssetBackgroundItem();
        m.context = context;
        m.id = aId;

        m.iconPath = aIcon;
        m.type = Background.SourceType.ASSERT;
        m.name = path;
        m.sourceType = Background.SourceType.ASSERT;
        m.style = style;

        // index -1 marks the plain color entry
        if (index == -1)
            m.title = "Color";
        else
            m.title = TextBuilder.create("P").append(index + 1).toString();

        m.enabled = true;
        // Every item built in this class gets order -1, so this field does not tell them apart.
        // getItem serves them purely by list position.
        m.order = -1;

        // Read from one shared color resource, so every item from this provider gets the same
        // textColor value.
        m.textColor = context.getResources().getColor(R.color.collage_new_text_bg_color);
        m.showTitle = true;

        return m;
    }

    @Override
    public int getCount() {
        // Returns 28 for type 0, 32 for type 1 and 0 for any other type, unless the public list
        // was changed afterwards.
        return items.size();
    }

    /**
     * Creates a solid color item. aColor is a color resource id resolved to a color int.
     * orderIndex minus one becomes the number in the title, so 2 gives "C1".
     */
    public ColorBackground createColorItem(String aId, int aColor, int orderIndex) {
        final ColorBackground m = new ColorBackground();
        m.context = context;
        m.id = aId;

        // The color is resolved through the item's own getResources, not the provider's context,
        // after the item's context was assigned on the line before.
        m.color = m.getResources().getColor(aColor);
        m.title = TextBuilder.create("C").append(orderIndex - 1).toString();
        m.enabled = true;
        m.order = -1;

        m.textColor = context.getResources().getColor(R.color.collage_new_text_bg_color);
        m.showTitle = true;

        return m;
    }

    @Override
    public Background getItem(int position) {
        // No bounds check here, so a position outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException from the list.
        return items.get(position);
    }
}
