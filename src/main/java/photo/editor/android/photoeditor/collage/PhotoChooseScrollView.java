/*
 * Holds the user's chosen photos in a horizontal strip. Each child of itemContainer is one item
 * view tagged with its MediaItem, so the getters rebuild the selection from the children in the
 * order they were added. The thumbnail and holder maps are filled and emptied by the owning
 * activity.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.collage.ui.MediaItem;

public class PhotoChooseScrollView extends HorizontalScrollView {

    public interface ChooseCallback {
        void onChosen(Object item);
    }

    /**
     * HorizontalScrollView hosts a single direct child, so all item views go into this row
     * instead.
     */
    public LinearLayout itemContainer;

    /**
     * Keyed by each row's icon button.
     */
    public HashMap<View, Bitmap> thumbnailBitmaps = new HashMap<View, Bitmap>();

    public class ItemHolder {
        public View itemView;
        public ImageButton iconButton;
        public ImageButton deleteButton;
    }

    // keyed by the delete button of each item
    public HashMap<View, ItemHolder> itemHolders = new HashMap<View, ItemHolder>();

    public ChooseCallback callback;

    public final void setupContainer() {
        itemContainer = new LinearLayout(getContext());

        // WRAP_CONTENT width lets the row grow wider than the scroll view, which is what makes it
        // scrollable.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        itemContainer.setLayoutParams(layoutParams);

        itemContainer.setOrientation(LinearLayout.HORIZONTAL);

        addView(itemContainer);

    }

    public PhotoChooseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupContainer();
    }

    public PhotoChooseScrollView(Context context) {
        super(context);

        setupContainer();
    }

    public List<MediaItem> getChoosedMeidiaItem(){
        List<MediaItem> mediaItems=new ArrayList<MediaItem>();
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View childView = itemContainer.getChildAt(i);
            MediaItem mediaItem=(MediaItem)childView.getTag();
            mediaItems.add(mediaItem);
        }
        return mediaItems;
    }

    public List<Uri> getChoosedUris() {
        List<Uri> choosed = new ArrayList<Uri>();

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View childView = itemContainer.getChildAt(i);
            MediaItem item = (MediaItem) childView.getTag();

            choosed.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.mediaId));
        }

        return choosed;
    }

    public int getCount() {
        return itemContainer.getChildCount();
    }

    public void setCallback(ChooseCallback callback) {
        this.callback = callback;
    }

    public class ScrollToEndRunnable implements Runnable {

        @Override
        public void run() {
            // With fewer than two children, nothing scrolls. Otherwise it scrolls only when the
            // last child's right edge lies past the view's width, and the target x is clamped by
            // the scroll view to its maximum scroll.
            if (itemContainer.getChildCount() >= 2) {
                View lastChild = itemContainer.getChildAt(itemContainer.getChildCount() - 1);
                if (lastChild.getRight() > getWidth()) {
                    smoothScrollTo(lastChild.getRight(), 0);
                }
            }

        }

    }
}
