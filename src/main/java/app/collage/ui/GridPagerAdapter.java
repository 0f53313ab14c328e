/*
 * Serves a ViewPager from the views list, where each GridView is both the page view and the object
 * that identifies the page. Pages are added to the container when instantiated and removed when
 * destroyed, but they stay in the list, so the same GridView is reused when the page returns.
 */
package app.collage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridPagerAdapter
        extends PagerAdapter {

    public List<GridView> views;

    public GridPagerAdapter() {
        super();
        views = new ArrayList<GridView>();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (views != null && views.size() >= 0) {
            return views.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // Returning the view itself is what lets isViewFromObject compare by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GridView view = views.get(position);
        if (view != null) {
            StickerListAdapter adapter = (StickerListAdapter) view.getAdapter();
            // The grid keeps its adapter, so the page shows the same stickers when it comes back.
        }
        // Only detaches the view; the list entry stays for a later instantiateItem.
        container.removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_UNCHANGED, notifyDataSetChanged keeps pages already built, so replacing an
        // entry in views does not refresh a page that is already shown.
        return PagerAdapter.POSITION_UNCHANGED;
    }
}
