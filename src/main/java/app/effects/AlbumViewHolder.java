/*
 * Holds one RecyclerView row's root view plus the image, text and divider views found by id, so
 * binding code can reach them without searching again; the adapter argument is not stored.
 */
package app.effects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.android.photoeditor.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public ImageView selectImage;

    public TextView albumNameText;

    public View dividerView;

    public AlbumViewHolder(PhotoChooserAdapter chooserAdapter, View itemView) {
        super(itemView);
        rootView = itemView;
        selectImage = itemView.findViewById(R.id.imgselect);
        albumNameText = itemView.findViewById(R.id.txtALbum);
        dividerView = itemView.findViewById(R.id.mView1);
    }


}
