/*
 * Holds the thumbnail, delete button and root view of one SelectedPhotosAdapter row. They are
 * looked up once when the row is inflated, so binding does not have to search the layout again.
 */
package app.effects;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.android.photoeditor.R;

public class ThumbViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView deleteButton;
    public View rootView;

    public ThumbViewHolder(SelectedPhotosAdapter adapter, final View itemView) {
        super(itemView);
        rootView = itemView;

        thumbnail = itemView.findViewById(R.id.imgThumbs);
        deleteButton = itemView.findViewById(R.id.imgDeletePics);
    }
}
