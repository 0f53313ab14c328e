/*
 * Shows one page of a background group as a five-column grid built in onCreateView. It reads the
 * group's page count from BackgroundList.ranks, rebuilds the whole group through BackgroundData,
 * keeps this page's slice and hands it to ItemImageAdapter. position, backgroundType and listener
 * are plain fields read from no arguments bundle, so the owner must set them before the view is
 * created.
 */
package app.collage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * One page of the background panel: a grid of the backgrounds of group backgroundType that fall
 * on page position. A tap reports the item to listener.
 */
public class BackgroundFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface Listener {
        void onItemSelected(Background item);
    }

    public int position;
    public int backgroundType;
    public Listener listener;
    public ItemImageAdapter adapter;
    public List<Background> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(5);
        // Falls back to 2 pages when ranks has no entry for this group. With 23 items and 2 pages,
        // page 0 gets 12 items and page 1 gets 11.
        int pages = BackgroundList.ranks.size() > backgroundType ? BackgroundList.ranks.get(backgroundType) : 2;
        items = new BackgroundData(getActivity(), backgroundType).getPage(position, pages);
        adapter = new ItemImageAdapter(getActivity(), items.toArray(new Background[0]));
        adapter.setItemSize(60, 50, 50);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (adapter != null) {
            adapter.selectPosition(index);
        }
        if (listener != null && items != null && index < items.size()) {
            listener.onItemSelected(items.get(index));
        }
    }

    public void release() {
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = null;
    }

    @Override
    public void onDestroyView() {
        // Frees the adapter's bitmaps and drops the adapter before the fragment's own view
        // teardown.
        release();
        super.onDestroyView();
    }
}
