/*
 * A read-by-position source for collage item lists: implementers supply getCount and getItem, and
 * the other lookups delegate to getItem.
 */
package app.collage.ui;

/**
 * A list of collage items read by position.
 */
public interface BackgroundProvider {
    int getCount();

    default Background getItem(int position) {
        return null;
    }

    default Background getBackground(int position) {
        return getItem(position);
    }

    default Background getRes(int position) {
        return getItem(position);
    }

    /**
     * Returns null unless the item is a StickerOptions.
     */
    default StickerOptions getPage(int position) {
        Background item = getItem(position);
        return item instanceof StickerOptions ? (StickerOptions) item : null;
    }
}
