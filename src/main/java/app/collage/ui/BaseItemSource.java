package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Item list for a background picker. Subclasses fill items in reload.
 */
public abstract class BaseItemSource implements BackgroundProvider {
    public Context context;
    public List<BackgroundStyle> items = new ArrayList();

    public abstract void reload();

    @Override
    public BackgroundItem getItem(int itemId) {
        return this.items.get(itemId);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Builds an item loaded from the app's assets, with both type and sourceType set to ASSERT.
     */
    public BackgroundStyle createItem(String id, String path, String name) {
        BackgroundStyle item = new BackgroundStyle();
        item.context = this.context;
        item.id = id;
        item.path = path;
        item.type = BackgroundItem.ImageSource.ASSERT;
        item.name = name;
        item.sourceType = BackgroundItem.ImageSource.ASSERT;
        return item;
    }
}
