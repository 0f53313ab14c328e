package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import app.collage.ui.MediaItem;

/**
 * The bar under the photo picker that holds the strip of chosen photos (a PhotoChooseScrollView)
 * and the cap on how many can be chosen.
 */
public class PhotoChooseBarView extends FrameLayout {

    /**
     * Told when the chosen photos are confirmed and when the count changes.
     */
    public interface ChooseListener {
        void onPhotosChosen(List<Uri> chosenPhotos);

        void onPhotosChosen(List<Uri> chosenPhotos, List<MediaItem> mediaItems);

        void updateSelectedCount();
    }

    public PhotoChooseScrollView chooseScrollView;
    public ChooseListener chooseListener;
    public int maxCount = 9;

    public PhotoChooseBarView(Context context) {
        super(context);
        initViews();
    }

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        chooseScrollView = new PhotoChooseScrollView(getContext());
        chooseScrollView.setHorizontalScrollBarEnabled(false);
        addView(chooseScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getItemCount() {
        return chooseScrollView == null ? 0 : chooseScrollView.getCount();
    }

    public void setMax(int max) {
        this.maxCount = max;
    }

    public void setOnChooseClickListener(ChooseListener listener) {
        this.chooseListener = listener;
    }
}
