/*
 * Resolves a tapped sticker position to a Background and passes it to chooseListener. The grid's
 * tag names its category, and each category maps to its own cached StickerManager, which is built
 * on first use and reused on later clicks.
 */
package app.collage.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Turns a click in a category grid into the matching item from that category's cached StickerManager
 * and hands it to chooseListener.
 */
public class StickerChooserView extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Receives the item picked from a category grid.
     */
    public interface StickerChooseListener {
        public void onStickerChosen(Background item);
    }

    /**
     * While this is null, clicks are ignored entirely and no manager is built.
     */
    public StickerChooseListener chooseListener;

    /**
     * Cache for the ONLINE category only. Unlike the other categories it belongs to this view
     * instance, so a new view builds it again.
     */
    private StickerManager onlineManager;

    protected StickerChooserView() {
        super(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The AdapterView's tag must hold a StickerCategory, set by whoever builds the grid.
        StickerResources.StickerCategory category = (StickerResources.StickerCategory) parent.getTag();

        if (chooseListener != null) {
            StickerManager item = null;

            // Each category lazily caches one StickerManager in PresetRegistry, ONLINE in this view.
            // It is rebuilt whenever it is missing or reports a count of zero or less.
            if (category == StickerResources.StickerCategory.STICKERALL) {
                // STICKERALL is cached in preset9, while STICKER1 to STICKER8 use preset1 to
                // preset8 with the same number.
                if (PresetRegistry.preset9 == null || PresetRegistry.preset9.getCount() <= 0) {
                    PresetRegistry.preset9 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset9;
            } else if (category == StickerResources.StickerCategory.STICKER1) {
                if (PresetRegistry.preset1 == null || PresetRegistry.preset1.getCount() <= 0) {
                    PresetRegistry.preset1 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset1;
            } else if (category == StickerResources.StickerCategory.STICKER2) {
                if (PresetRegistry.preset2 == null || PresetRegistry.preset2.getCount() <= 0) {
                    PresetRegistry.preset2 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset2;
            } else if (category == StickerResources.StickerCategory.STICKER3) {
                if (PresetRegistry.preset3 == null || PresetRegistry.preset3.getCount() <= 0) {
                    PresetRegistry.preset3 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset3;
            } else if (category == StickerResources.StickerCategory.STICKER4) {
                if (PresetRegistry.preset4 == null || PresetRegistry.preset4.getCount() <= 0) {
                    PresetRegistry.preset4 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset4;
            } else if (category == StickerResources.StickerCategory.STICKER5) {
                if (PresetRegistry.preset5 == null || PresetRegistry.preset5.getCount() <= 0) {
                    PresetRegistry.preset5 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset5;
            } else if (category == StickerResources.StickerCategory.STICKER6) {
                if (PresetRegistry.preset6 == null || PresetRegistry.preset6.getCount() <= 0) {
                    PresetRegistry.preset6 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset6;
            } else if (category == StickerResources.StickerCategory.STICKER7) {
                if (PresetRegistry.preset7 == null || PresetRegistry.preset7.getCount() <= 0) {
                    PresetRegistry.preset7 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset7;
            } else if (category == StickerResources.StickerCategory.STICKER8) {
                if (PresetRegistry.preset8 == null || PresetRegistry.preset8.getCount() <= 0) {
                    PresetRegistry.preset8 = new StickerManager(getContext(), category);
                }
                item = PresetRegistry.preset8;
            } else if (category == StickerResources.StickerCategory.ONLINE) {
                if (onlineManager == null || onlineManager.getCount() <= 0) {
                    onlineManager = new StickerManager(getContext(), category);
                }
                item = onlineManager;
            }

            // position is passed unchanged to getRes, so it serves as an index into that category
            // manager's items.
            Background result = item.getRes(position);
            chooseListener.onStickerChosen(result);
        }
    }

    /**
     * Replaces any previous listener; setting null makes onItemClick do nothing.
     */
    public void setOnStickerChooseListener(StickerChooseListener listener) {
        chooseListener = listener;
    }

}
