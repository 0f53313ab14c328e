/*
 * Shows a list of media items as thumbnails in a grid and passes taps to an outside callback. The
 * list can be supplied with setData before or after the view exists. setData builds a fresh
 * ThumbnailAdapter, and onCreateView either reuses that adapter or creates an empty one, then
 * binds it to the inflated grid. Both paths size cells the same way, choosing between three
 * columns and fixed 90-wide cells by singleImage. The adapter's pending keys and the shared
 * ImageCache singleton are cleared when data is replaced and when the fragment is destroyed.
 */
package app.collage.ui;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    public GridView gridView;
    /**
     * Chooses the layout and the cell sizing, so it must be set before onCreateView or setData
     * reads it.
     */
    public boolean singleImage = false;
    public ThumbnailAdapter adapter;
    public ItemSelectedCallback itemClickListener;
    public Context context;

    public class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are dropped while no callback is set, and position indexes the adapter's items
            // list directly.
            if (itemClickListener != null) {
                itemClickListener.onItemSelected(adapter.items.get(position), view);
            }
        }

    }

    public interface ItemSelectedCallback {
        public void onItemSelected(MediaItem imgItem, View view);
    }


    /**
     * Replaces the adapter with a new one for this list. Width and limit are set here only when
     * the grid view already exists; onCreateView sets them when the view is created.
     */
    public void setData(List imageItems) {
        // Cancels the work of the adapter being replaced before the field is overwritten.
        clearImageCache();
        adapter = new ThumbnailAdapter(context);
        // Stays null when the view does not exist yet; onCreateView assigns the inflated grid
        // later.
        adapter.gridView = gridView;
        adapter.registerDataSetObserver(new AdapterObserver());
        adapter.items = imageItems;
        if (gridView != null) {
            gridView.setAdapter(adapter);

            int itemWidth;
            int itemLimit;

            if (singleImage) {
                // Example with a 1080 by 1920 screen: width (1080 - 30) / 3 = 350, and limit 3 *
                // (1920 / 350 + 2) + 3 = 3 * 7 + 3 = 24.
                itemWidth = (FilterFactory.getScreenWidth(context) - 30) / 3;
                itemLimit = 3*(FilterFactory.getScreenHeight(context) / itemWidth + 2) + 3;
            } else {
                itemWidth = 90;
                // With 1080 by 1920: (1080 / 80 + 1) * (1920 / 80 + 1) = 14 * 25 = 350. The limit
                // steps by 80 while the width is 90.
                itemLimit = (FilterFactory.getScreenWidth(context) / 80 + 1) * (FilterFactory.getScreenHeight(context) / 80 + 1);
            }

            adapter.itemWidth = itemWidth;
            adapter.itemLimit = itemLimit;
        }
    }

    public void clearImageCache() {
        if (adapter != null) {
            boolean flag = true;// one loop only
            // The shared cache is reset inside the loop, on the first key only. With no pending
            // keys nothing is cancelled and the cache is left as it is.
            for (CacheKey ck : adapter.pending.keySet()) {
                ck.cancel();
                if (flag) {
                    // Creates the singleton lazily, so the reset below never dereferences null.
                    if (ImageCache.instance == null) {
                        ImageCache.instance = new ImageCache();
                    }
                    ImageCache cache = ImageCache.instance;
                    if (cache.thumbnails != null) {
                        cache.thumbnails.clear();
                    }
                    if (cache.pendingThumbnails != null) {
                        cache.pendingThumbnails.clear();
                    }
                    if (cache.bitmapCache != null) {
                        cache.bitmapCache.evictAll();
                    }
                    cache.loaded = false;
                    flag = false;
                }
            }
        }
    }

    /**
     * Clicks are handled by GridItemClickListener, which onCreateView installs on the grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public class AdapterObserver extends DataSetObserver {

        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the fragment adds no options menu
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        // Releases pending work and the shared cache when the fragment goes away.
        clearImageCache();
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A context set from outside takes precedence over getActivity().
        if (context == null) {
            context = getActivity();
        }
        View v = null;
        if (singleImage) {
            v = inflater.inflate(R.layout.body_single_image_grid_fragment, container, false);
        } else {
            v = inflater.inflate(R.layout.body_mult_image_grid_fragment, container, false);
        }
        gridView = (GridView) v.findViewById(R.id.gridView);
        gridView
                .setOnItemClickListener(new GridItemClickListener());

        // Reuses an adapter from an earlier setData call; an adapter created here has no items
        // assigned.
        if (adapter == null) {
            adapter = new ThumbnailAdapter(this.getActivity());
            adapter.registerDataSetObserver(new AdapterObserver());
        }
        adapter.gridView = gridView;

        int itemWidth;
        int itemLimit;

        if (singleImage) {
            itemWidth = (FilterFactory.getScreenWidth(context) - 30) / 3;
            itemLimit = 3*(FilterFactory.getScreenHeight(context) / itemWidth + 2) + 3;
        } else {
            itemWidth = 90;
            itemLimit = (FilterFactory.getScreenWidth(context) / 80 + 1) * (FilterFactory.getScreenHeight(context) / 80 + 1);
        }

        adapter.itemWidth = itemWidth;
        adapter.itemLimit = itemLimit;
        gridView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
