package app.collage.lib.common.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;

import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.collage.PhotoChooseBarView;
import photo.editor.android.photoeditor.collage.PhotoChooseScrollView;

/**
 * The delete button of one item in the chosen-photo strip: takes the item out of the strip,
 * frees its thumbnail and has the picker update its counter.
 */
public class DeleteItemClickListener implements View.OnClickListener {
    public PhotoChooseScrollView scrollView;
    public View itemView;

    public DeleteItemClickListener(PhotoChooseScrollView scrollView, View itemView) {
        this.scrollView = scrollView;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (scrollView == null || itemView == null) {
            return;
        }
        scrollView.itemContainer.removeView(itemView);
        // Thumbnails are keyed by the icon button, holders by the delete button.
        ImageButton icon = (ImageButton) itemView.findViewById(R.id.item_icon);
        if (icon != null) {
            icon.setImageBitmap(null);
            Bitmap bitmap = scrollView.thumbnailBitmaps.remove(icon);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        scrollView.itemHolders.remove(v);
        ViewParent parent = scrollView.getParent();
        if (parent instanceof PhotoChooseBarView) {
            PhotoChooseBarView bar = (PhotoChooseBarView) parent;
            if (bar.chooseListener != null) {
                bar.chooseListener.updateSelectedCount();
            }
        }
    }
}
