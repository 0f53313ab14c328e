/*
 * Shows the images of the album whose id is in MyApplication.firstBucketId, the field
 * AlbumChooserAdapter sets on album clicks. Tapping a photo records the position and view, then
 * opens StatusActivityCrop with the image Uri as "mUrl" under request code 300. No crop screen
 * opens while galleryItems already holds columnCount items. The item count and each bind read the
 * bucket live, so the adapter must be notified after firstBucketId changes.
 */
package app.effects;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import photo.editor.android.photoeditor.BooData.StatusActivityCrop;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class PhotoChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MyApplication app;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public int selectedPosition;
    public Activity activity;
    public View clickedView;

    public PhotoChooserAdapter(Activity activity) {
        this.app = MyApplication.instance;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports -1, which equals RecyclerView.NO_ID, so item ids carry no meaning
        // here.
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ImageData obj = (ImageData) app.getImagesForBucket(app.firstBucketId).get(position);
        final AlbumViewHolder albumHolder = (AlbumViewHolder) holder;
        albumHolder.albumNameText.setSelected(true);
        // A count of 0 shows empty text rather than "0".
        albumHolder.albumNameText.setText(obj.imageCount == 0
                ? "" : String.valueOf(obj.imageCount));
        Glide.with(app.getApplicationContext())
                .load(obj.imagePath)
                .into(albumHolder.selectImage);

        final ImageData finalObj = obj;
        albumHolder.dividerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toast only warns: an empty image view does not stop the code below from
                // opening the crop screen.
                if (albumHolder.selectImage.getDrawable() == null) {
                    Toast.makeText(app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
                }
                // When the number of chosen photos equals columnCount, no crop screen opens. For
                // example, with columnCount 5 and five photos already in galleryItems, the tap
                // only shows this toast.
                if (app.columnCount == app.galleryItems.size()) {
                    Toast toast = Toast.makeText(app, "No More Photos Select", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
                    toast.show();
                } else {
                    // selectedPosition and clickedView stay set after the crop screen returns;
                    // this adapter never reads them back.
                    selectedPosition = position;
                    clickedView = v;
                    Uri data1 = Uri.parse(finalObj.imagePath);
                    Log.d("kokoko12344", finalObj.imagePath);

                    // launch the crop activity
                    Intent intent = new Intent(activity, StatusActivityCrop.class);
                    intent.putExtra("mUrl", data1);
                    activity.startActivityForResult(intent, 300);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = inflater.inflate(R.layout.statusmagic_choose_photo_bg, parent, false);
        return new AlbumViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return app.getImagesForBucket(app.firstBucketId).size();
    }
}
