/*
 * Lists the photo albums, which are the keys of MyApplication.imagesByBucket, and tracks which one
 * is chosen. Each row shows its bucket's first image and folder name, with a check icon only on
 * the row at selectedIndex. Selection is shared through the app object: firstBucketId starts as
 * the first album and is rewritten on every click. PhotoChooserAdapter reads that bucket, and the
 * field is updated before the click listener fires.
 */
package app.effects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class AlbumChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MyApplication app;
    /**
     * Bucket ids in the iteration order of imagesByBucket's key set; adapter positions index into
     * this list.
     */
    public ArrayList albumNames;
    /**
     * Starts at 0, so the first album is checked before any click.
     */
    public int selectedIndex;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public Activity activity;

    public AlbumChooserAdapter(Activity activity) {
        albumNames = new ArrayList<String>();
        selectedIndex = 0;

        this.app = MyApplication.instance;

        // With no buckets the list stays empty, getItemCount returns 0, and firstBucketId is left
        // unchanged.
        if (!app.imagesByBucket.isEmpty()) {
            albumNames = new ArrayList<String>(app.imagesByBucket.keySet());
        }

        if (albumNames.size() > 0) {
            app.firstBucketId = (String) albumNames.get(0);
        }

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String bucketId = (String) albumNames.get(position);
        // The bucket's first image supplies both the thumbnail and the folder name, so every
        // bucket listed here needs at least one image.
        ImageData ip = (ImageData) app.getImagesForBucket(bucketId).get(0);

        final AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        albumHolder.albumNameView.setSelected(true);
        albumHolder.albumNameView.setText(ip.folderName);

        MediaUtils.applySubFont(activity, albumHolder.albumNameView);
        Glide.with(app)
                .load(ip.imagePath)
                .into(albumHolder.thumbnail);

        if (selectedIndex == position) {
            albumHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            albumHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        final ImageData imagePath = ip;
        albumHolder.clickArea.setOnClickListener((View v) -> {
            selectedIndex = position;
            // Rebinding all rows hides the check icon on the previously selected row and shows it
            // on the tapped one.
            notifyDataSetChanged();
            app.firstBucketId = bucketId;

            if (listener != null) {
                listener.onItemClick(v, imagePath);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = inflater.inflate(R.layout.statusmagic_choose_photo_bg2, parent, false);
        return new AlbumViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return albumNames.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;
        public TextView albumNameView;
        public View clickArea;
        public View rootView;

        public AlbumViewHolder(AlbumChooserAdapter adapterStrs, View itemView) {
            super(itemView);
            this.rootView = itemView;

            thumbnail = itemView.findViewById(R.id.imgselect);
            checkIcon = itemView.findViewById(R.id.imgCheck);
            albumNameView = itemView.findViewById(R.id.txtALbum);
            clickArea = itemView.findViewById(R.id.mView1);
        }
    }
}
