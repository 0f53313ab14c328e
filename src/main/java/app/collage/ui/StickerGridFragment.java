/*
 * Fragment that shows one page of up to ten stickers in a five-column grid. setMode picks the page
 * and the sticker set before onCreateView fills the adapter from StickerListProvider. A tapped
 * sticker is loaded through a listener chain that ends at the collage activity, and onDestroy
 * releases the adapter's items and bitmaps.
 */
package app.collage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import lib.image.util.helper.FilterFactory;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.CollageActivity;

public class StickerGridFragment extends Fragment {
    public GridView gridView;

    public TemplateAdapter adapter;

    public StickerSelectListener listener;

    /**
     * Page index, read in onCreateView.
     */
    public int columns;
    /**
     * Sticker set, passed to StickerListProvider.
     */
    public int columnCount;

    /**
     * Declares nothing; the click handler casts it to StickerPanelView.GridSelectListener.
     */
    public interface StickerSelectListener {

    }

    /**
     * position is the page (ten stickers each) and mode the sticker set.
     */
    public void setMode(int position, int mode) {
        // Only stores the values; they take effect the next time onCreateView runs.
        this.columns = position;
        this.columnCount = mode;
    }

    public void setListener(StickerSelectListener listener) {
        this.listener = listener;
    }

    public class StickerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The casts below require listener to be a StickerPanelView.GridSelectListener, its
            // panel's listener to be a CollageActivity.StickerPanelListener, and every item to be
            // an AssetBackground.
            Background item = adapter.items.get(position);

            // Nothing is loaded until setListener has been called and the panel has a sticker
            // listener.
            if (listener != null) {
                StickerPanelView.StickerPanelCallback stickerListener =
                        ((StickerPanelView.GridSelectListener) listener).getPanel().stickerListener;
                if (stickerListener != null) {
                    CollageActivity.StickerPanelListener panelListener =
                            (CollageActivity.StickerPanelListener) stickerListener;
                    ((AssetBackground) item).load(getActivity(), panelListener.new StickerLoadListener());
                }
            }
        }

    }

    /**
     * Clears and nulls the item list, recycles each holder's bitmap after detaching it from its
     * image, then forgets all holders. Does nothing if onCreateView never ran, because adapter is
     * then null.
     */
    public void clearAdapter() {
        if (adapter != null) {
            if (adapter.items != null) {
                adapter.items.clear();
                adapter.items = null;
            }

            for (int idx = 0; idx < adapter.holders.size(); idx++) {
                TemplateAdapter.ViewHolder holder = adapter.holders.get(idx);

                holder.image.setImageBitmap(null);
                if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = null;
            }
            adapter.holders.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.body_sticker_grid_fragment, container, false);

        gridView = (GridView) result.findViewById(R.id.gridView);

        adapter = new TemplateAdapter();

        adapter.context = getActivity();
        // Grid cell height of 65 dp, converted to pixels.
        adapter.itemHeight = FilterFactory.dpToPx(adapter.context, 65);

        if (adapter.stickerManager == null) {
            adapter.stickerManager = new StickerManager(adapter.context);
        }
        Context managerContext = adapter.stickerManager.context;
        Map<String, List<StickerInfo>> stickers = StickerCatalog.STICKERS;
        // Uses the "default" entry of StickerCatalog.STICKERS, or null when the catalog map is
        // missing.
        List<StickerInfo> defaultStickers = stickers != null ? stickers.get("default") : null;
        StickerListProvider provider = new StickerListProvider(managerContext, columnCount, defaultStickers);

        // one page of stickers, starting at the page given by columns
        adapter.pageSize = 10;
        // Copies indices columns*10 through columns*10+9, stopping at the provider's count. For
        // example, page 2 with 25 stickers gives items 20 to 24, and a page past the end adds
        // nothing.
        for (int idx = columns * 10;
                idx < adapter.pageSize * columns + adapter.pageSize && idx < provider.getCount();
                idx++) {
            adapter.items.add(provider.getItem(idx));
        }

        gridView.setOnItemClickListener(new StickerItemClickListener());
        gridView.setAdapter(adapter);
        // Five columns, so a full page fills two rows.
        gridView.setNumColumns(5);

        return result;
    }

    @Override
    public void onDestroy() {
        // Releases the bitmaps before the fragment is torn down.
        clearAdapter();
        super.onDestroy();
    }
}
