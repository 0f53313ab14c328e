/*
 * Turns sticker descriptions into CacheBitmapItem entries once, at construction. getCount and
 * getItem then serve them by position. The type argument is only stored.
 */
package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers of the sticker panel's pages as thumbnail items: the given catalogue list, or
 * every asset sticker when there is none.
 */
public class StickerListProvider implements BackgroundProvider {
    public Context context;
    public int type;
    public List<CacheBitmapItem> items = new ArrayList<CacheBitmapItem>();

    public StickerListProvider(Context context, int type, List<StickerInfo> stickers) {
        this.context = context;
        this.type = type;
        if (stickers != null) {
            for (StickerInfo info : stickers) {
                // Cached stickers are read from a file (CACHE); the others are read from assets.
                items.add(createItem(info.name, info.path, info.cached ? Background.SourceType.CACHE : Background.SourceType.ASSERT));
            }
        } else {
            // StickerManager's one-argument constructor uses STICKERALL, so this lists sticker/s1
            // to sticker/s8 in order.
            StickerManager all = new StickerManager(context);
            for (int i = 0; i < all.getCount(); i++) {
                AssetBackground res = all.getRes(i);
                // For asset stickers the name is the asset path, so it serves as both id and path.
                items.add(createItem(res.name, res.name, res.sourceType));
            }
        }
    }

    public CacheBitmapItem createItem(String name, String path, Background.SourceType source) {
        CacheBitmapItem item = new CacheBitmapItem();
        item.context = context;
        item.id = name;
        // name holds the image path, not the display name; the sticker's own name goes into id
        // only. thumbPath is the same path, so the thumbnail and the full image come from the same
        // file.
        item.name = path;
        item.sourceType = source;
        item.thumbPath = path;
        item.thumbType = source;
        return item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Background getItem(int position) {
        // There is no bounds check, unlike StickerManager.getRes.
        return items.get(position);
    }
}
