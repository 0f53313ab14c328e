package app.collage.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import lib.image.util.helper.FilterFactory;

/**
 * Base of every list item of the collage screens (colours, gradients, image backgrounds,
 * template pages, frames, sticker groups). It carries a title, an icon and an image, each read
 * from the assets, the cache or a file as its source type says.
 */
public class Background {

    /** Where an image is read from. */
    public enum SourceType {
        RES,
        ASSERT,
        ONLINE,
        CACHE
    }

    public Context context;
    public String id;
    /** The key of the item; for image items the asset path of the full image. */
    public String name;
    public String title;
    /** Path of the image itself, read as sourceType says. */
    public String path;
    public String iconPath;
    public String thumbPath;
    public SourceType sourceType;
    /** Source of iconPath. */
    public SourceType type;
    public SourceType thumbType;
    public boolean enabled = true;
    public boolean showTitle = false;
    public boolean keepBitmap = false;
    public boolean rounded = false;
    public boolean showLabelBackground = false;
    public int order = 0;
    public int textColor = 0;
    public int labelBackgroundColor = 0;

    public Resources getResources() {
        return context == null ? null : context.getResources();
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    /** Folder and file name of a downloaded material under files/material. */
    public String getFileName() {
        return name;
    }

    public String getLabel() {
        return title;
    }

    public boolean hasLabel() {
        return showTitle && title != null;
    }

    /** The image at path. */
    public Bitmap getBitmap() {
        return decode(path, sourceType);
    }

    public Bitmap loadBitmap() {
        return getBitmap();
    }

    /** The list icon: iconPath, else thumbPath, else the image itself. */
    public Bitmap getIconBitmap() {
        if (iconPath != null) return decode(iconPath, type == null ? SourceType.ASSERT : type);
        if (thumbPath != null) return decode(thumbPath, thumbType == null ? SourceType.ASSERT : thumbType);
        return getBitmap();
    }

    /** The thumbnail: thumbPath, else iconPath, else the image itself. */
    public Bitmap getThumbnail() {
        if (thumbPath != null) return decode(thumbPath, thumbType == null ? SourceType.ASSERT : thumbType);
        if (iconPath != null) return decode(iconPath, type == null ? SourceType.ASSERT : type);
        return getBitmap();
    }

    public Bitmap decode(String file, SourceType source) {
        if (file == null || source == null) return null;
        if (source == SourceType.ASSERT) {
            return FilterFactory.loadBitmapByName(getResources(), file);
        } else if (source == SourceType.CACHE || source == SourceType.ONLINE) {
            return BitmapFactory.decodeFile(file);
        }
        return null;
    }
}
