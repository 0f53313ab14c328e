package lib.collage.base.core.widget;

import java.util.ArrayList;
import java.util.List;

import app.collage.ui.PlaceholderTemplateItem;

/**
 * The fonts offered for collage text. Each item's label is the asset path of its font file.
 * The collage editor has no text tool, so none are listed.
 */
public class FontList {
    public List<PlaceholderTemplateItem> items = new ArrayList<PlaceholderTemplateItem>();

    public int getCount() {
        return items.size();
    }
}
