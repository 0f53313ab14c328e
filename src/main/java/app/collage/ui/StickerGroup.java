package app.collage.ui;

import android.graphics.Bitmap;

/**
 * One tab of the sticker chooser: a group name and its icon (an asset path, or a file path for
 * an online group).
 */
public class StickerGroup extends Background {
    public String icon;

    @Override
    public Bitmap getBitmap() {
        return decode(icon, sourceType);
    }
}
