/*
 * Abstract base for background sources backed by a list of asset backgrounds. Subclasses fill
 * items in reload, and getItem and getCount read that list by position.
 */
package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemSource implements BackgroundProvider {
    public Context context;
    public List<AssetBackground> items = new ArrayList();

    public abstract void reload();

    @Override
    public Background getItem(int itemId) {
        // The id is a list index, so a value outside 0 to size-1 throws IndexOutOfBoundsException.
        return this.items.get(itemId);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public AssetBackground createItem(String id, String path, String name) {
        AssetBackground item = new AssetBackground();
        item.context = this.context;
        item.id = id;
        item.path = path;
        item.type = Background.SourceType.ASSERT;
        item.name = name;
        item.sourceType = Background.SourceType.ASSERT;
        return item;
    }
}
