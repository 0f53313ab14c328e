/*
 * Lets the user pick photos from albums until the count matches app.columnCount, and keeps the
 * picks in the shared MyApplication.galleryItems list. onCreate first deletes leftover files in
 * the .Crop folder under MediaUtils.magicVideoDir and empties the shared list. It then wires three
 * recycler lists: a horizontal album strip, a three-column photo grid and a horizontal strip of
 * chosen photos, each given a listener object built on this activity. A crop screen answers
 * through onActivityResult with request code 300, which adds the cropped image to the shared list.
 * The static flags record how the picker was opened and whether it ended with a full selection.
 */
package photo.editor.android.photoeditor.BooData;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.SelectedPhotosAdapter;
import app.effects.AlbumChooserAdapter;
import app.effects.PhotoChooserAdapter;
import app.effects.SpacingItemDecoration;
import app.effects.MediaUtils;
import app.effects.OnItemClickListener;
import app.effects.ClearSelectionClickListener;
import app.effects.ImageItemClickListener;
import app.effects.NextButtonListener;
import app.effects.ImageData;
import app.effects.CountTextUpdater;

import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

public class MagicStatusSelectPhotosActivity extends BaseActivity {
    /**
     * Set in every onCreate from whether the intent carries "extra_from_preview"; being static, it
     * holds the value from the latest instance.
     */
    public static boolean isFromPreview;
    /**
     * Reset to false in each onCreate and set true only when the done button is pressed with
     * exactly app.columnCount images chosen.
     */
    public static boolean isSelectionDone;
    public TextView titleText;
    public ImageView doneButton;
    public View selectImageLayout;
    public RecyclerView folderLeftList;
    public RecyclerView folderRightList;
    public RecyclerView chosenList;
    public SelectedPhotosAdapter chosenAdapter;
    public MyApplication app;
    public Button clearButton;
    public MagicStatusExpandIconView expandIconView;
    public AlbumChooserAdapter folderAdapter;
    public PhotoChooserAdapter photoAdapter;
    public TextView totalText;
    /**
     * Lets onResume refresh the count only after a real pause, since onCreate already sets the
     * text on first start.
     */
    public boolean wasPaused = false;

    /**
     * Relies on photoAdapter's selectedPosition and clickedView having been set by the grid click
     * that opened the crop screen; resultCode -1 is RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoChooserAdapter adapter = photoAdapter;
        Log.d("PhotosRightAdapter", "onActivityResult");
        // Result of the crop screen: attach the cropped file to the chosen image
        if (resultCode == -1 && requestCode == 300) {
            // StatusActivityCrop puts the saved file's absolute path under "cropUrl", so getPath
            // on the parsed Uri gives back that path.
            Uri uri = Uri.parse(data.getStringExtra("cropUrl"));
            if (uri != null) {
                String path = uri.getPath();
                // Rescans the cropped file so the media store knows about it.
                MediaUtils.scanMediaFile(adapter.activity, new File(path));
                int position = adapter.selectedPosition;
                MyApplication adapterApp = adapter.app;
                // position indexes the image list of app.firstBucketId; the ImageData object is
                // changed in place, so that gallery entry now points at the cropped file.
                ImageData item = (ImageData) adapterApp.getImagesForBucket(adapterApp.firstBucketId).get(position);
                item.imagePath = path;
                Log.d("kokoko123", path);
                // The same object can be added more than once, and imageCount is raised on it each
                // time.
                adapter.app.galleryItems.add(item);
                item.imageCount++;
                OnItemClickListener listener = adapter.listener;
                if (listener != null) {
                    // The listener set in onCreate is a NextButtonListener; it receives the view
                    // recorded at click time together with the updated item.
                    listener.onItemClick(adapter.clickedView, item);
                }
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The feature request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flags are also set before setContentView so the layout is inflated
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statusmagic_activity_select_photo);
        app = MyApplication.instance;

        if (this.getIntent().hasExtra("extra_from_preview")) {
           isFromPreview = true;
        } else
        {
          isFromPreview = false;
        }

        LinearLayout l_banner = findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(MagicStatusSelectPhotosActivity.this,l_banner);
        isSelectionDone = false;
        // Each leftover crop file is deleted, its media record is removed through deleteVideoData,
        // and its path is rescanned so the gallery drops it.
        File croppedDirectory = MediaUtils.magicVideoDir;
        File cropdirectory = new File(croppedDirectory, ".Crop");
        if (cropdirectory.isDirectory()) {
            File[] listFile = cropdirectory.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                listFile[i].delete();
                MediaUtils.deleteVideoData(this, listFile[i].getAbsolutePath());
                MediaScannerConnection.scanFile(this, new String[]{listFile[i].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.e("onScanCompleted", "onScanCompleted");
                    }
                });
            }
        }
        // Starts each session with an empty shared selection.
        app.galleryItems.clear();
        titleText = (TextView) this.findViewById(R.id.txtCatName);
        this.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        doneButton = (ImageView) this.findViewById(R.id.imgDone);
        MediaUtils.startScaleAnimation(this, doneButton);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done succeeds only on an exact match; for example, with columnCount 5 and 4
                // chosen, the toast reads "Please Select 5 Images".
                if (app.columnCount == app.galleryItems.size()) {
                    isSelectionDone = true;
                    MagicStatusSelectPhotosActivity.this.finish();
                } else {
                    Toast toast = Toast.makeText(MagicStatusSelectPhotosActivity.this, "Please Select " + app.columnCount+" Images", Toast.LENGTH_SHORT);
                    // Shows the toast 200 pixels above the bottom, centred horizontally.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
                    toast.show();
                }
            }
        });
        totalText = (TextView) this.findViewById(R.id.txtTotal);
        expandIconView = (MagicStatusExpandIconView) this.findViewById(R.id.iconView);
        folderLeftList = (RecyclerView) this.findViewById(R.id.recycleFolderLeft);
        folderRightList = (RecyclerView) this.findViewById(R.id.recycleFolderRight);
        chosenList = (RecyclerView) this.findViewById(R.id.recycleChoose);
        selectImageLayout = this.findViewById(R.id.linSelectImage);
        clearButton = (Button) this.findViewById(R.id.btnClear);
        folderAdapter = new AlbumChooserAdapter(this);
        photoAdapter = new PhotoChooserAdapter(this);

        // The size passed here is 0, because the list was cleared just above.
        chosenAdapter = new SelectedPhotosAdapter(this, app.galleryItems.size());

        folderLeftList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        folderLeftList.addItemDecoration(new SpacingItemDecoration((int) this.getResources().getDimension(R.dimen.item_margin_list)));
        folderLeftList.setAdapter(folderAdapter);
        // The photo grid shows three columns.
        folderRightList.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 3));

        folderRightList.addItemDecoration(new SpacingItemDecoration((int) this.getResources().getDimension(R.dimen.item_margin_list)));
        folderRightList.setAdapter(photoAdapter);
        chosenList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        chosenList.addItemDecoration(new SpacingItemDecoration((int) this.getResources().getDimension(R.dimen.item_margin_list)));
        chosenList.setAdapter(chosenAdapter);
        app.galleryItems.clear();
        app.galleryItems.clear();
        // galleryItems is replaced with a new ArrayList, so code must read app.galleryItems afresh
        // rather than keep an earlier reference.
        app.galleryItems = new ArrayList();
        // Redraws the chosen strip and shows a count of 0.
        chosenAdapter.notifyDataSetChanged();
        totalText.setText(String.valueOf(app.galleryItems.size()));
        // Each listener is built with this activity, so it can reach the fields and adapters set
        // above.
        clearButton.setOnClickListener(new ClearSelectionClickListener(this));
        folderAdapter.listener = new ImageItemClickListener(this);
        photoAdapter.listener = new NextButtonListener(this);
        chosenAdapter.listener = new CountTextUpdater(this);
    }

    /**
     * The collapsed panel shows the select-image bar and turns the add tile off, and
     * onPanelExpanded does the reverse; showAddTile takes effect on the next bind, because no
     * notify is called here.
     */
    public void onPanelCollapsed(View slideFrom) {
        if (selectImageLayout != null) {
            selectImageLayout.setVisibility(View.VISIBLE);
        }
        chosenAdapter.showAddTile = false;
    }

    public void onPanelExpanded(View slideFrom) {
        if (selectImageLayout != null) {
            selectImageLayout.setVisibility(View.GONE);
        }
        chosenAdapter.showAddTile = true;
    }

    /**
     * Anchored and shown states need no change.
     */
    public void onPanelAnchored(View slideFrom) {

    }

    public void onPanelShown(View slideFrom) {

    }

    public void onPause() {
        super.onPause();
        wasPaused = true;
    }
    /**
     * The shared list may have changed while another screen was in front, so the count is redrawn
     * on return.
     */
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            wasPaused = false;
            totalText.setText(String.valueOf(app.galleryItems.size()));
        }
    }
}
