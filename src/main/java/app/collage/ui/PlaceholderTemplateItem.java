/*
 * Background entry with a label and owner whose icon is a new blank 100 by 100 RGB_565 bitmap on
 * each call.
 */
package app.collage.ui;

import android.graphics.Bitmap;

public class PlaceholderTemplateItem extends Background {
    public String label;
    public Background.SourceType owner;

    @Override
    public Bitmap getIconBitmap() {
        return android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.RGB_565);
    }
}
