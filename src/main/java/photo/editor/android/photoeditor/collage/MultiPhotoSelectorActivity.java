/*
 * Lets the user browse device photo albums and pick a set of photos, with a running "selected"
 * counter. onCreate starts the shared MediaLoader on a new single-thread executor, and
 * AlbumLoadCallback fills the album ListView through populateAlbums, then tears the loader down.
 * Tapping an album shows an ImageGridFragment with that album's items. Tapping a grid item
 * (onItemSelected) adds a thumbnail row to the choose bar's scroll view. The back button and the
 * album list's visibility switch between the two screens, and onDestroy recycles the bitmaps held
 * by the adapter, the grid and the scroll view.
 */
package photo.editor.android.photoeditor.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdManager;
import app.collage.ui.AlbumIndex;
import app.collage.ui.BucketAdapter;
import app.collage.lib.common.ui.DeleteItemClickListener;
import app.collage.ui.ExecutorHolder;
import app.collage.ui.ImageGridFragment;
import app.collage.ui.MediaDbReader;
import app.collage.ui.MediaItem;
import app.collage.ui.MediaLoader;
import app.collage.ui.OnSelectListener;

import photo.editor.android.photoeditor.R;

public class MultiPhotoSelectorActivity extends FragmentActivityTemplate implements ImageGridFragment.ItemSelectedCallback, PhotoChooseBarView.ChooseListener {
    public LinearLayout adContainer;
    public TextView titleText;
    public ImageView backButton;
    public ListView album_list;
    public PhotoChooseBarView chooseBar;
    public Button ok;
    public TextView middleText;
    public String selectedFormat;

    public BucketAdapter adapter;
    public ImageGridFragment photoGridFragment;
    /**
     * Only appears in the counter text; the limit that onItemSelected actually enforces is the
     * bar's own maxCount.
     */
    public int max = 9;

    @Override
    public void updateSelectedCount() {
        // selectedFormat takes two integers, the current item count and max, so with 3 items the
        // text reads as 3 of 9.
        middleText.setText(String.format(selectedFormat, chooseBar.getItemCount(), max));
    }

    /**
     * Attached to the OK button; it does nothing unless the bar has a listener and at least one
     * item is chosen.
     */
    public class ChooseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            PhotoChooseBarView bar = chooseBar;
            if (bar.chooseListener != null) {
                List<Uri> choosedUris = bar.chooseScrollView.getChoosedUris();
                List<MediaItem> choosedMeidiaItem = bar.chooseScrollView.getChoosedMeidiaItem();
                // Both lists are read from the same container children in the same order, so index
                // i in one matches index i in the other.
                if (choosedUris.size() > 0) {
                    bar.chooseListener.onPhotosChosen(choosedUris);
                    bar.chooseListener.onPhotosChosen(choosedUris, choosedMeidiaItem);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ps_multi_selector);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // From API 28, content is also allowed to extend into a display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // ExecutorHolder is initialized here and in onStart, and shut down in onStop and
        // onDestroy.
        ExecutorHolder.initialize();

        adContainer = findViewById(R.id.adview);

        AdManager.loadAdmobAdaptiveBanner(this, adContainer);

        album_list = (ListView) findViewById(R.id.listView1);
        ok = (Button) findViewById(R.id.btOK);
        selectedFormat = getResources().getString(R.string.photo_selected);
        middleText = (TextView) findViewById(R.id.tx_middle);
        middleText.setText(String.format(selectedFormat, 0, max));
        ok.setOnClickListener(new ChooseClickListener());

        MediaDbReader ip = new MediaDbReader();
        // The static instance is reused if present; AlbumLoadCallback sets it back to null after a
        // load, so later creations build a new loader.
        if (MediaLoader.instance == null) {
            MediaLoader.instance = new MediaLoader(this, ip);
        }

        // restart the loader on a fresh single-thread executor
        MediaLoader mediaLoader = MediaLoader.instance;
        ExecutorService executor = mediaLoader.executor;
        // shutdown stops a previous executor from taking new work but lets an already submitted
        // task finish, and the old task reference is dropped.
        if (executor != null) {
            executor.shutdown();
            mediaLoader.currentTask = null;
        }
        mediaLoader.executor = Executors.newFixedThreadPool(1);
        // The callback is assigned before LoadAlbumsTask is submitted, so it is already in place
        // whenever the task runs on the executor's thread.
        mediaLoader.callback = new AlbumLoadCallback();
        mediaLoader.executor.submit(mediaLoader.new LoadAlbumsTask());

        titleText = (TextView) findViewById(R.id.tx_title);
        backButton = (ImageView) findViewById(R.id.btBack);
        backButton.setOnClickListener(new BackClickListener());

        chooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        chooseBar.setOnChooseClickListener(this);

        album_list.setOnItemClickListener(new AlbumClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Receives the loaded album index, fills the list, then shuts down the loader's executor and
     * clears the static instance before dismissing the loading indicator.
     */
    public class AlbumLoadCallback implements OnSelectListener {

        @Override
        public void onSelected(AlbumIndex result) {
            populateAlbums(MultiPhotoSelectorActivity.this, result);

            MediaLoader mediaLoader = MediaLoader.instance;
            if (mediaLoader != null) {
                ExecutorService executor = mediaLoader.executor;
                if (executor != null) {
                    executor.shutdown();
                }
                mediaLoader.currentTask = null;
            }
            MediaLoader.instance = null;
            dismissLoading();
        }


    }

    /**
     * A null index leaves the list without an adapter and only shows a toast.
     */
    public static void populateAlbums(
            MultiPhotoSelectorActivity ma,
            AlbumIndex idx) {
        if (idx != null) {
            Log.v("lb", String.valueOf(idx.getAlbums().size()));
            BucketAdapter adapter = new BucketAdapter(ma);
            if (ma.album_list != null) {
                adapter.listView = ma.album_list;
            }
            adapter.dataSource = idx;
            // Each bucket is one album's list of MediaItem, indexed by list position as
            // AlbumClickListener reads it.
            adapter.buckets = idx.getAlbums();
            ma.adapter = adapter;
            ma.album_list.setAdapter(ma.adapter);
        } else {
            Toast.makeText(ma, "No picture!", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }


    /**
     * Releases bitmaps in three places in turn: the album adapter's holders and cache, the grid
     * fragment's cache, and the choose bar's thumbnails. Each reference is then nulled.
     */
    @Override
    public void onDestroy() {
        ExecutorHolder.shutdown();

        //release BucketAdapter memory
        if (adapter != null) {
            //release the cover bitmaps held by the view holders
            int holderSize = adapter.holders.size();
            for (int i = 0; i < holderSize; ++i) {
                BucketAdapter.BucketViewHolder holder = adapter.holders.get(i);
                // The view's bitmap is cleared before recycling so the view never draws a recycled
                // bitmap.
                holder.cover.setImageBitmap(null);
                if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = null;
            }

            // Keys are copied out first so the cache is not modified while its key set is being
            // iterated; null or empty keys are skipped and stay in the cache.
            List<String> needRecived = new ArrayList<>();
            //collect the keys of the cached cover bitmaps
            for (String key : adapter.bitmapCache.keySet()) {
                if (key != null && key.length() != 0) {
                    needRecived.add(key);
                }
            }

            for (int i = 0; i < needRecived.size(); ++i) {
                Bitmap bitmap = adapter.bitmapCache.remove(needRecived.get(i));
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            needRecived.clear();
        }
        adapter = null;

        //release photoselectorfragment
        if (photoGridFragment != null) {
            photoGridFragment.clearImageCache();
        }
        photoGridFragment = null;

        //release photoChooseScrollView memory
        if (chooseBar != null) {
            PhotoChooseScrollView scrollView = chooseBar.chooseScrollView;
            if (scrollView != null) {
                HashMap<View, Bitmap> thumbnailBitmaps = scrollView.thumbnailBitmaps;
                if (thumbnailBitmaps != null) {
                    // Every key here is an icon ImageButton stored by onItemSelected, which is why
                    // the cast below holds.
                    for (HashMap.Entry<View, Bitmap> entry : thumbnailBitmaps.entrySet()) {
                        ((ImageButton) entry.getKey()).setImageBitmap(null);
                        Bitmap bitmap = entry.getValue();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    scrollView.thumbnailBitmaps.clear();
                }

                HashMap<View, PhotoChooseScrollView.ItemHolder> itemHolders = scrollView.itemHolders;
                if (itemHolders != null) {
                    itemHolders.clear();
                }
            }
            // Detaches the scroll view from the bar once its maps are emptied.
            chooseBar.chooseScrollView = null;
        }
        chooseBar = null;

        super.onDestroy();
    }

    /**
     * The album list's visibility holds the screen state: if the list is visible, back finishes
     * the activity; otherwise it hides the grid and shows the list again.
     */
    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (album_list.getVisibility() == View.VISIBLE) {
                MultiPhotoSelectorActivity.this.finish();
            } else {
                // The list is only made invisible by AlbumClickListener, which creates the
                // fragment first, so photoGridFragment is non-null on this branch.
                if (!photoGridFragment.isHidden()) {
                    titleText
                            .setText(MultiPhotoSelectorActivity.this
                                    .getResources().getString(R.string.lib_album));

                    FragmentTransaction transaction = MultiPhotoSelectorActivity.this
                            .getSupportFragmentManager().beginTransaction();
                    // Thumbnails are dropped before hiding, since the fragment stays attached and
                    // only becomes hidden.
                    photoGridFragment.clearImageCache();
                    photoGridFragment.context = MultiPhotoSelectorActivity.this;
                    transaction.hide(photoGridFragment);
                    transaction.commit();

                    album_list.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * The first tap creates the fragment and adds it to R.id.container. Later taps reuse it,
     * clearing its cache, swapping in the new album's data and showing it again.
     */
    public class AlbumClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<MediaItem> data = adapter.buckets.get(position);
            if (photoGridFragment == null) {
                photoGridFragment = new ImageGridFragment();
                photoGridFragment.context = MultiPhotoSelectorActivity.this;
                photoGridFragment.itemClickListener = MultiPhotoSelectorActivity.this;
                photoGridFragment.setData(data);
                FragmentManager fm = MultiPhotoSelectorActivity.this.getSupportFragmentManager();

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.container, photoGridFragment, null);
                transaction.commit();
            } else {
                photoGridFragment.clearImageCache();
                photoGridFragment.context = MultiPhotoSelectorActivity.this;
                photoGridFragment.setData(data);
                FragmentManager fm = MultiPhotoSelectorActivity.this.getSupportFragmentManager();

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.show(photoGridFragment);
                transaction.commit();
            }

            // The title comes from the album's first item, so each bucket is expected to hold at
            // least one item.
            titleText.setText(adapter.buckets.get(position).get(0).bucketName);
            // This visibility is the state BackClickListener checks to decide between finishing
            // and going back to the list.
            album_list.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Set in onResume so the UI flags are applied again each time the activity returns to
            // the foreground; any failure is only printed.
            getWindow().getDecorView().setSystemUiVisibility(0x00001002);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /* ImageGridFragment.ItemSelectedCallback */
    @Override
    public void onItemSelected(MediaItem item, View dstView) {
        // Adds a row only while the scroll view holds fewer children than maxCount; the counter
        // below is refreshed either way.
        PhotoChooseBarView bar = chooseBar;
        if (bar.chooseScrollView.getCount() < bar.maxCount) {
            PhotoChooseScrollView scrollView = bar.chooseScrollView;
            try {
                View itemView = LayoutInflater.from(scrollView.getContext()).inflate(R.layout.body_selector_item_view, null);
                ImageButton iconButton = (ImageButton) itemView.findViewById(R.id.item_icon);
                ImageButton deleteButton = (ImageButton) itemView.findViewById(R.id.delete_icon);
                // The tag carries the MediaItem that getChoosedUris and getChoosedMeidiaItem later
                // read back from each child.
                itemView.setTag(item);
                PhotoChooseScrollView.ItemHolder holder = scrollView.new ItemHolder();
                holder.itemView = itemView;
                holder.iconButton = iconButton;
                holder.deleteButton = deleteButton;
                scrollView.itemHolders.put(deleteButton, holder);
                deleteButton.setOnClickListener(new DeleteItemClickListener(scrollView, itemView));
                // Thumbnails are loaded at size 120; if none comes back, the row shows no icon and
                // nothing is tracked for recycling.
                Bitmap bitmap = item.loadThumbnail(scrollView.getContext(), 120);
                if (bitmap != null) {
                    iconButton.setImageBitmap(bitmap);
                    // Recorded so onDestroy can clear the button and recycle this bitmap.
                    scrollView.thumbnailBitmaps.put(iconButton, bitmap);
                }
                scrollView.itemContainer.addView(itemView);
                // scroll to the newly added item once it has been laid out
                new Handler().postDelayed(scrollView.new ScrollToEndRunnable(), 150L);
            } catch (Exception e) {
                // Any failure while building the row is logged, and that row is not added to the
                // container.
                Log.e("PhotoSelectScrollView", e.getMessage() + "Exception");
            }
        }

        middleText.setText(String.format(selectedFormat, chooseBar.getItemCount(), max));

    }


    @Override
    public void onStart() {
        // The executor holder is initialized before the superclass runs; onStop shuts it down,
        // also before calling super.
        ExecutorHolder.initialize();
        super.onStart();
    }

    @Override
    public void onStop() {
        ExecutorHolder.shutdown();
        super.onStop();
    }

    @Override
    public void onPhotosChosen(List<Uri> chosenPhotos) {

    }

    @Override
    public void onPhotosChosen(List<Uri> chosenPhotos, List<MediaItem> meidaItems) {

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
