/*
 * Fixed provider of five asset-backed background groups (color, gradient, g1, g2, g3), each built
 * by createItem with the same asset path as image and icon. The constructor also refills the
 * static ranks list with five values, matching the group count. Because ranks is static, every new
 * instance resets it for all readers, such as BackgroundSelectorView.
 */
package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BackgroundList implements BackgroundProvider {

    public static List<Integer> ranks = new ArrayList<Integer>();
    public Context context;

    public List<Background> backgrounds = new ArrayList<>();

    public BackgroundList(Context context) {
        this.context = context;

        backgrounds.clear();
        // Clearing first keeps repeated constructions from piling up duplicate entries in the
        // shared list.
        ranks.clear();
        ranks.add(3);
        ranks.add(3);
        ranks.add(3);
        ranks.add(2);
        ranks.add(1);

        backgrounds.add(this.createItem("color", "bg/g_color.png", "bg/g_color.png"));
        backgrounds.add(this.createItem("gradient", "bg/g_gradient.png", "bg/g_gradient.png"));
        backgrounds.add(this.createItem("g1", "bg/g_1.png", "bg/g_1.png"));
        backgrounds.add(this.createItem("g2", "bg/g_2.png", "bg/g_2.png"));
        backgrounds.add(this.createItem("g3", "bg/g_3.png", "bg/g_3.png"));

    }

    public AssetBackgroundItem createItem(String name, String file, String icon) {
        AssetBackgroundItem i = new AssetBackgroundItem();
        i.context = context;
        i.name = name;
        i.path = file;
        // Both sourceType and type are set to ASSERT for every group.
        i.sourceType = Background.SourceType.ASSERT;
        i.iconPath = icon;
        i.type = Background.SourceType.ASSERT;
        return i;
    }

    @Override
    public int getCount() {
        return backgrounds.size();
    }

    @Override
    public Background getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for positions outside 0 to getCount() -
        // 1.
        return backgrounds.get(position);
    }
}
