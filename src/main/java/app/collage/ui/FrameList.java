/*
 * Builds the whole frame list once, in the constructor, and then serves it by position to list
 * adapters through BackgroundProvider. Entry 0 is always the no-frame item. For BASIC, it is
 * followed by BASIC_COUNT asset frames.
 */
package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames offered in the collage frame list. The first item, "ori", means no frame; the
 * others are the asset images frame/fN.png with their icons frame/icon/fN.png.
 */
public class FrameList implements BackgroundProvider {

    public enum FrameListType {
        BASIC
    }

    /**
     * With 8, the list holds 9 items: index 0 is "ori" and index i is frame/fi.png.
     */
    public static final int BASIC_COUNT = 8;

    public Context context;
    public List<ImageTemplateItem> items = new ArrayList<ImageTemplateItem>();

    public FrameList(Context context, FrameListType type) {
        this.context = context;
        items.add(createItem("ori", "frame/icon/ori.png"));
        if (type == FrameListType.BASIC) {
            for (int i = 1; i <= BASIC_COUNT; i++) {
                items.add(createItem("frame/f" + i + ".png", "frame/icon/f" + i + ".png"));
            }
        }
    }

    public ImageTemplateItem createItem(String name, String icon) {
        ImageTemplateItem item = new ImageTemplateItem();
        item.context = context;
        item.id = name;
        item.name = name;
        item.iconPath = icon;
        // Both type and sourceType are ASSERT, so the frame and its icon are read from the app's
        // assets.
        item.type = Background.SourceType.ASSERT;
        item.sourceType = Background.SourceType.ASSERT;
        return item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Background getFrame(int position) {
        // There is no bounds check, so a position outside 0..getCount()-1 throws from List.get.
        return items.get(position);
    }

    @Override
    public Background getItem(int position) {
        return getFrame(position);
    }
}
