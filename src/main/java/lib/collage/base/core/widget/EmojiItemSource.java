package lib.collage.base.core.widget;

import java.io.IOException;

import app.collage.ui.BaseItemSource;

/**
 * The emoji stickers: one item per image in the assets folder of the first ("emoji") sticker
 * group, sticker/s1, keyed by file name.
 */
public class EmojiItemSource extends BaseItemSource {
    public static final String FOLDER = "sticker/s1";

    @Override
    public void reload() {
        items.clear();
        if (context == null) {
            return;
        }
        try {
            String[] files = context.getAssets().list(FOLDER);
            if (files != null) {
                for (String file : files) {
                    items.add(createItem(file, FOLDER + "/" + file, file));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
