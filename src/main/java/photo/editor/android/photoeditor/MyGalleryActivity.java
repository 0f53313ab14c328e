/*
 * Shows the files in the app's save folder on external storage as a two-column grid, with a banner
 * ad above it. onCreate lists the folder once into imagePaths. The adapter is set only when at
 * least one file was found, so a missing or empty folder leaves the grid without an adapter. Each
 * cell loads its file as a bitmap with Glide into an ImageSizeCallback and gets a
 * GalleryItemClickListener carrying its position.
 */
package photo.editor.android.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.ads.GalleryItemClickListener;
import app.ads.ImageSizeCallback;

public class MyGalleryActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Absolute paths of every entry in the folder, in listFiles order. It is filled once in
     * onCreate and not refreshed in onResume.
     */
    public ArrayList<String> imagePaths;
    public GridLayoutManager layoutManager;
    public MyGalleryActivity.GalleryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);
        LinearLayout llBanner = (LinearLayout) findViewById(R.id.adview);

        AdManager.loadAdmobAdaptiveBanner(this,llBanner);
        recyclerView = findViewById(R.id.rv_mygallery);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager); // set LayoutManager to RecyclerView

        imagePaths = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().getPath();
        String folderName = getResources().getString(R.string.save_folder_name);
        // The folder is the external storage root joined with the save_folder_name string
        // resource.
        File filepath = new File(path + "/" + folderName + "/");
        if (filepath.isDirectory()) {
            File[] files = filepath.listFiles();
            // listFiles returns null on an I/O error, which is treated here the same as an empty
            // folder.
            if (files == null) {
                files = new File[0];
            }
            for (File file : files) {
                imagePaths.add(file.getAbsolutePath());
            }
        }

        // With no files the RecyclerView gets no adapter.
        if (imagePaths.size() != 0) {
            adapter = new GalleryAdapter(MyGalleryActivity.this, MyGalleryActivity.this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * As an inner class it reads the enclosing activity's imagePaths directly, and its item count
     * follows that list.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<MyGalleryActivity.GalleryAdapter.GalleryViewHolder> {

        public Activity activity;
        public Context context;
        public GalleryAdapter(Activity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @NonNull
        @Override
        public MyGalleryActivity.GalleryAdapter.GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyGalleryActivity.GalleryAdapter.GalleryViewHolder galleryViewHolder = new MyGalleryActivity.GalleryAdapter.GalleryViewHolder(LayoutInflater.from(context).inflate(R.layout.body_mygalleryitem, parent, false));
            return galleryViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyGalleryActivity.GalleryAdapter.GalleryViewHolder holder, final int position) {
            // The bitmap goes to an ImageSizeCallback built with this adapter, 200, 200 and the
            // holder. The click listener is given the same position.
            Glide.with(activity).asBitmap().load(Uri.fromFile(new File(imagePaths.get(position)))).into(new ImageSizeCallback(this, 200, 200, holder));

            holder.imageView.setOnClickListener(new GalleryItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public GalleryViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.gallery_image);
            }
        }
    }
}
