/*
 * Fills items once, in the constructor, according to the category. Items come either from asset
 * folders or from the app's private files directory. Names are sorted within each folder, so the
 * order is stable between runs. getRes returns null outside the range instead of throwing.
 */
package app.collage.ui;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.collage.ui.StickerResources.StickerCategory;

/**
 * The stickers of one chooser page. STICKER1..STICKER8 are the asset folders sticker/s1 ..
 * sticker/s8, STICKERALL is all of them in order, and ONLINE lists the downloaded stickers under
 * files/material/sticker.
 */
public class StickerManager {
    public Context context;
    public StickerCategory category;
    public List<AssetBackground> items = new ArrayList<AssetBackground>();

    public StickerManager(Context context) {
        this(context, StickerCategory.STICKERALL);
    }

    public StickerManager(Context context, StickerCategory category) {
        this.context = context;
        this.category = category;
        // A null context or category leaves the list empty, so getCount is 0.
        if (context == null || category == null) return;
        if (category == StickerCategory.STICKERALL) {
            for (int i = 1; i <= 8; i++) {
                addAssetFolder("sticker/s" + i);
            }
        } else if (category == StickerCategory.ONLINE) {
            File dir = new File(context.getFilesDir(), "material/sticker");
            String[] files = dir.list();
            if (files != null) {
                Arrays.sort(files);
                for (String f : files) {
                    // The absolute path is stored so that these CACHE items can be read from disk.
                    items.add(createItem(new File(dir, f).getAbsolutePath(), Background.SourceType.CACHE));
                }
            }
        } else {
            // The folder number is the category's ordinal, so a constant at ordinal 3 reads
            // sticker/s3.
            addAssetFolder("sticker/s" + category.ordinal());
        }
    }

    public void addAssetFolder(String folder) {
        try {
            // If listing fails, the exception is printed and the rest of that folder is skipped.
            // Items already added stay in the list.
            String[] files = context.getAssets().list(folder);
            if (files == null) return;
            Arrays.sort(files);
            for (String f : files) {
                items.add(createItem(folder + "/" + f, Background.SourceType.ASSERT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AssetBackground createItem(String path, Background.SourceType source) {
        AssetBackground item = new AssetBackground();
        item.context = context;
        item.id = path;
        // The one path serves as id, name and icon, so each sticker is its own thumbnail.
        item.name = path;
        item.iconPath = path;
        item.type = source;
        item.sourceType = source;
        return item;
    }

    public int getCount() {
        return items.size();
    }

    public AssetBackground getRes(int position) {
        // Out of range, this returns null instead of throwing.
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }
}
