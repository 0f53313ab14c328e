/*
 * Shows the photos already picked, held in the shared list MyApplication.galleryItems, as
 * thumbnails with delete buttons. Deleting removes the item from that list, rebinds every row and
 * passes the removed ImageData to the listener. When MagicStatusSelectPhotosActivity.isFromPreview
 * is set, delete buttons are hidden once three or fewer photos remain, and each deletion can lower
 * app.maxCount. Thumbnails are decoded from their file paths during binding with default options.
 */
package app.effects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class SelectedPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean showAddTile = true;

    public Activity activity;
    public MyApplication app;
    public LayoutInflater inflater;
    public OnItemClickListener listener;

    public SelectedPhotosAdapter(Activity activity, int tileSize) {
        this.activity = activity;
        app = MyApplication.instance;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        View view = inflater.inflate(R.layout.statusmagic_gallery_photo_item, parent, false);
        ThumbViewHolder item = new ThumbViewHolder(this, view);
        int actualViewType = getItemViewType(viewType);
        if (actualViewType == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 1 only for positions at or beyond the end of the list while showAddTile is
        // false. For example, with 4 photos and showAddTile false, position 4 would be type 1.
        return (!showAddTile && position >= app.galleryItems.size())
                ? 1 : 0;
    }

    /**
     * For example, 3 photos when opened from the preview gives true and hides every delete button;
     * 4 photos gives false.
     */
    public boolean isMinimumPhotosRequired() {
        return app.galleryItems.size() <= 3 && MagicStatusSelectPhotosActivity.isFromPreview;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int actualViewType = getItemViewType(position);
        if (actualViewType == 1) {
            ((ThumbViewHolder) holder).deleteButton.setVisibility(View.GONE);
        } else {
            ThumbViewHolder mHolder = ((ThumbViewHolder) holder);
            mHolder.rootView.setVisibility(View.VISIBLE);
            mHolder.deleteButton.setVisibility(View.VISIBLE);
            ImageData obj;
            ArrayList<ImageData> imageList = app.galleryItems;
            // A position past the end of the list binds a fresh ImageData instead of failing on
            // get.
            if (imageList.size() <= position) {
                obj = new ImageData();
            } else {
                obj = imageList.get(position);
            }

            // If it's a real photo item
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap
                    = BitmapFactory.decodeFile(obj.imagePath,
                    options);
            mHolder.thumbnail.setImageBitmap(bitmap);

            if (isMinimumPhotosRequired()) {
                mHolder.deleteButton.setVisibility(View.GONE);
            } else {
                mHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            ImageData finalObj = obj;
            mHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MagicStatusSelectPhotosActivity.isFromPreview) {
                        // From the preview, maxCount is capped at one below the deleted position
                        // and never goes under 0. For example, with maxCount 6, deleting position
                        // 4 gives min(6, 3) = 3, and deleting position 0 gives 0.
                        app.maxCount = Math.min(app.maxCount, Math.max(0, position - 1));
                    }
                    // position was captured at bind time; the full rebind right after gives every
                    // listener its new position.
                    app.removeGalleryItem(position);
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onItemClick(v, finalObj);
                    }
                    // This check runs after the removal, so the toast appears once this deletion
                    // has brought the count down to three or fewer.
                    if (isMinimumPhotosRequired()) {
                        Toast.makeText(activity, "At least 3 images require \nif you want to remove this images than add more images."
                                , Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int size = app.galleryItems.size();
        return size;
    }
}
