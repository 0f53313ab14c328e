package app.collage.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The backgrounds of one group of the background panel: 0 colours, 1 gradients, 2 and up the
 * image backgrounds.
 */
public class BackgroundData {
    public Context context;
    public int type;
    public List<Background> items = new ArrayList<Background>();

    public BackgroundData(Context context, int type) {
        this.context = context;
        this.type = type;
        BackgroundProvider provider;
        if (type == 0) {
            provider = new BackgroundListProvider(context, 0);
        } else if (type == 1) {
            provider = new GradientBackgroundListProvider(context);
        } else {
            provider = new BackgroundListProvider(context, 1);
        }
        for (int i = 0; i < provider.getCount(); i++) {
            Background item = provider.getItem(i);
            if (item != null) items.add(item);
        }
    }

    /** The items of page position when the group is shown on pageCount pages. */
    public List<Background> getPage(int position, int pageCount) {
        List<Background> page = new ArrayList<Background>();
        if (pageCount <= 0) pageCount = 1;
        int per = (items.size() + pageCount - 1) / pageCount;
        int from = position * per;
        int to = Math.min(items.size(), from + per);
        for (int i = from; i < to; i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
