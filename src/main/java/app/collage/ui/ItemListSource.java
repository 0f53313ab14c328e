/*
 * Provides backgrounds by index from the public items list, which starts empty and is filled
 * elsewhere.
 */
package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ItemListSource implements BackgroundProvider {

    public List<MaterialRes> items = new ArrayList<MaterialRes>();


    public ItemListSource(Context context) {

    }

    @Override
    public Background getItem(int index) {
        // An index at or past the end gives null; a negative index still reaches get and throws.
        if(items != null && items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
