/*
 * Builds its views in code: a vertical column with a Close text at the top and a ViewPager below
 * it. The pager's pages come from ImagePagerAdapter through the hosting activity's support
 * fragment manager, and each page gets a GridSelectListener that leads back to this panel. Close
 * only calls the callback, so hiding the panel is up to the callback. release drops the adapter
 * and the callback.
 */
package app.collage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * The collage screen's sticker panel: pages of sticker grids (StickerGridFragment) and a Close
 * button. A picked sticker is loaded through the panel's StickerPanelCallback.
 */
public class StickerPanelView extends FrameLayout {

    public interface StickerPanelCallback {
        void onClose();
    }

    /** Links a grid page back to its panel. */
    public class GridSelectListener implements StickerGridFragment.StickerSelectListener {
        /**
         * A grid page reaches the panel, and through it stickerListener, via this method.
         */
        public StickerPanelView getPanel() {
            return StickerPanelView.this;
        }
    }

    public StickerPanelCallback stickerListener;
    public ViewPager pager;
    public ImagePagerAdapter adapter;
    public View closeButton;

    public StickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        // As a clickable view, the panel takes touches on its empty areas itself instead of
        // letting them reach views beneath it.
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(context);
        close.setText("Close");
        close.setPadding(24, 12, 24, 12);
        close.setGravity(Gravity.END);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerListener != null) {
                    stickerListener.onClose();
                }
            }
        });
        closeButton = close;
        column.addView(close, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(context);
        // A fragment-backed pager needs a view id for its page container; generateViewId gives a
        // unique one.
        pager.setId(View.generateViewId());
        // A height of 0 with weight 1 gives the pager all the height left below Close.
        column.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The context must be a FragmentActivity; any other context throws ClassCastException
        // here.
        adapter = new ImagePagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), context, 0);
        adapter.fragmentListener = new GridSelectListener();
        pager.setAdapter(adapter);
    }

    public void setStickerOnClickListener(StickerPanelCallback listener) {
        this.stickerListener = listener;
    }

    public void release() {
        if (adapter != null && adapter.currentFragment != null) {
            adapter.currentFragment.clearAdapter();
        }
        adapter = null;
        // After release, Close still takes clicks but calls nothing, since the listener is null.
        stickerListener = null;
    }
}
