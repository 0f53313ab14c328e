/*
 * Shows the user's saved creations in three tabs, each a two-column grid with an empty-state
 * layout. onCreate loads all three lists once. The first is MediaStore videos whose path contains
 * the magic video directory. The second is the .jpg files in the photo editor directory. The third
 * is MediaStore videos inside the boo directory. It then shows each grid or its empty layout.
 * onClick(View) switches tabs by the clicked view's id, rebuilding only the chosen tab's adapter
 * from the list already loaded. Files saved after the screen opens therefore appear only once the
 * activity is created again.
 */
package photo.editor.android.photoeditor.magical;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.effects.MediaUtils;
import app.effects.SpacingItemDecoration;
import app.magic.album.MagicAlbumAdapter;
import app.magic.album.MagicMyCreationAdapter;
import app.magic.album.MagicVideo;
import app.magic.album.ShareAlbumAdapter;

import photo.editor.android.photoeditor.R;

public class MagicMyCreationActivity extends BaseActivity {
    public Activity activity;
    /**
     * Boo tab rows, filled once in onCreate and reused by each later switch to that tab.
     */
    public ArrayList<MagicVideo> booItems = new ArrayList<>();
    public MagicAlbumAdapter booAdapter;
    public RecyclerView booRecycler;
    public TextView booText;
    public TextView catNameText;
    public TextView createNowMagicalText;
    public TextView lyricalTab;
    /**
     * Lyrical tab rows, which are .jpg files wrapped as MagicVideo with duration 0.
     */
    public ArrayList<MagicVideo> lyricalItems = new ArrayList<>();
    public ShareAlbumAdapter lyricalAdapter;
    public RecyclerView lyricalRecycler;
    public TextView magicalTab;
    /**
     * Magical tab rows in MediaStore datetaken order, newest first.
     */
    public ArrayList<MagicVideo> magicalItems = new ArrayList<>();
    public MagicMyCreationAdapter magicalAdapter;
    public RecyclerView magicalRecycler;
    public LinearLayout noDataBooLayout;
    public LinearLayout noDataLyricalLayout;
    public LinearLayout noDataMagicalLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The MEDIA_MOUNTED broadcast for the magic video directory asks the media scanner to
            // index that folder before the queries below run. Any exception is printed and
            // ignored, so the screen still opens when the broadcast is refused.
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(MediaUtils.magicVideoDir)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.magic_activity_mycreation);
        this.activity = this;
        LinearLayout llBanner = findViewById(R.id.llBanner);
        AdManager.loadAdmobAdaptiveBanner(this.activity, llBanner);
        this.catNameText = (TextView) findViewById(R.id.txtCatName);
        this.magicalTab = (TextView) findViewById(R.id.txtMagical);
        this.lyricalTab = (TextView) findViewById(R.id.txtLyrical);
        this.booText = (TextView) findViewById(R.id.txtBooo);
        this.createNowMagicalText = (TextView) findViewById(R.id.txtCreateNowMagical);
        this.viewMagical = findViewById(R.id.viewMagical);
        this.viewLyrical = findViewById(R.id.viewLyrical);
        this.viewBoo = findViewById(R.id.viewBooo);
        this.layoutMagical = (LinearLayout) findViewById(R.id.laymagical);
        this.layoutLyrical = (LinearLayout) findViewById(R.id.layLyrical);
        this.layoutBoo = (LinearLayout) findViewById(R.id.laybooo);
        this.noDataBooLayout = (LinearLayout) findViewById(R.id.llNoDataBooo);
        this.noDataMagicalLayout = (LinearLayout) findViewById(R.id.llNoDataMagical);
        this.noDataLyricalLayout = (LinearLayout) findViewById(R.id.llNoDataLyrical);
        this.magicalRecycler = (RecyclerView) findViewById(R.id.recyleViewMagical);
        this.lyricalRecycler = (RecyclerView) findViewById(R.id.recyleViewLyrical);
        this.booRecycler = (RecyclerView) findViewById(R.id.recyleViewBooo);
        // The magical and boo grids get fixed size and item spacing. The lyrical grid below gets
        // only its two-column layout manager.
        this.magicalRecycler.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.magicalRecycler.setHasFixedSize(true);
        this.magicalRecycler.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.item_margin_list)));
        this.booRecycler.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.booRecycler.setHasFixedSize(true);
        this.booRecycler.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.item_margin_list)));
        this.lyricalRecycler.setLayoutManager(new GridLayoutManager(this.activity, 2));
        // The back arrow and the "create now" text both just finish, returning to the screen that
        // opened this one.
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MagicMyCreationActivity.this.finish();
            }
        });
        findViewById(R.id.txtCreateNowMagical).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MagicMyCreationActivity.this.finish();
            }
        });
        this.magicalItems = new ArrayList<>();
        // The LIKE pattern wraps the absolute directory path in % wildcards, so any video whose
        // _data path contains that text is returned. Rows come newest first by datetaken.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"}, "_data like '%" + MediaUtils.magicVideoDir.getAbsolutePath() + "%'", null, "datetaken DESC");
        StringBuilder sb = new StringBuilder();
        sb.append("magical ");
        sb.append(MediaUtils.magicVideoDir.getAbsolutePath());
        // Debug log of the directory the magical query filters on.
        Log.d("hgfvnj", sb.toString());
        // moveToFirst is false on an empty result, which skips the loop and leaves magicalItems
        // empty.
        if (cursor.moveToFirst()) {
            // Column indexes are looked up once, before the loop, rather than for every row.
            int durationColumn = cursor.getColumnIndex("duration");
            int dataColumn = cursor.getColumnIndex("_data");
            int nameColumn = cursor.getColumnIndex("title");
            int dateColumn = cursor.getColumnIndex("datetaken");
            do {
                MagicVideo magicVideo = new MagicVideo();
                magicVideo.duration = cursor.getLong(durationColumn);
                magicVideo.path = cursor.getString(dataColumn);
                magicVideo.name = cursor.getString(nameColumn);
                magicVideo.timestamp = cursor.getLong(dateColumn);
                // A row is kept only if its file still exists on disk, because MediaStore can keep
                // rows for deleted files. Paths containing ".Crop" are also dropped.
                if (new File(magicVideo.path).exists() && !magicVideo.path.contains(".Crop")) {
                    this.magicalItems.add(magicVideo);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into MagicVideo objects.
        cursor.close();
        // An empty list hides the grid and shows the no-data layout instead of an empty adapter.
        if (this.magicalItems.size() > 0) {
            this.noDataMagicalLayout.setVisibility(View.GONE);
            this.magicalRecycler.setVisibility(View.VISIBLE);
            this.magicalAdapter = new MagicMyCreationAdapter(this, this.magicalItems);
            this.magicalRecycler.setAdapter(this.magicalAdapter);
        } else {
            this.magicalRecycler.setVisibility(View.GONE);
            this.noDataMagicalLayout.setVisibility(View.VISIBLE);
        }
        this.lyricalItems = new ArrayList<>();
        // listFiles returns only direct children, not subfolders. It returns null when the
        // directory is missing or cannot be read, which the next check covers.
        File[] listOfFiles = new File(MediaUtils.photoEditorDir.getAbsolutePath()).listFiles();
        ArrayList<MagicVideo> lyricalImages = new ArrayList<>();
        if (listOfFiles != null) {
            for (File pictureFile : listOfFiles) {
                // The suffix test is case-sensitive: "a.jpg" is listed but "a.JPG" is not.
                if (pictureFile.getName().endsWith(".jpg") && !lyricalImages.contains(pictureFile)) {
                    MagicVideo magicVideo2 = new MagicVideo();
                    // Images have no length, so duration is 0. The file's last-modified time
                    // stands in for datetaken. The list keeps listFiles order and is not sorted.
                    magicVideo2.duration = 0;
                    magicVideo2.path = pictureFile.getAbsolutePath();
                    magicVideo2.name = pictureFile.getName();
                    magicVideo2.timestamp = pictureFile.lastModified();
                    lyricalImages.add(magicVideo2);
                }
            }
        }
        this.lyricalItems = lyricalImages;
        if (this.lyricalItems.size() > 0) {
            this.noDataLyricalLayout.setVisibility(View.GONE);
            this.lyricalRecycler.setVisibility(View.VISIBLE);
            this.lyricalAdapter = new ShareAlbumAdapter(this, this.lyricalItems);
            this.lyricalRecycler.setAdapter(this.lyricalAdapter);
        } else {
            this.lyricalRecycler.setVisibility(View.GONE);
            this.noDataLyricalLayout.setVisibility(View.VISIBLE);
        }
        this.booItems = new ArrayList<>();
        // The trailing "/" makes the LIKE pattern match only paths inside the boo directory. For a
        // directory /x/Boo, "/x/Boo/a.mp4" matches but "/x/BooOld/a.mp4" does not.
        String path = MediaUtils.booVideoDir.getAbsolutePath() + "/";
        Cursor cursor2 = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"}, "_data like '%" + path + "%'", null, "datetaken DESC");
        if (cursor2.moveToFirst()) {
            int durationColumn2 = cursor2.getColumnIndex("duration");
            int dataColumn2 = cursor2.getColumnIndex("_data");
            int nameColumn2 = cursor2.getColumnIndex("title");
            int dateColumn2 = cursor2.getColumnIndex("datetaken");
            do {
                MagicVideo magicVideo3 = new MagicVideo();
                magicVideo3.duration = cursor2.getLong(durationColumn2);
                magicVideo3.path = cursor2.getString(dataColumn2);
                magicVideo3.name = cursor2.getString(nameColumn2);
                magicVideo3.timestamp = cursor2.getLong(dateColumn2);
                // Same existence and ".Crop" filter as the magical list.
                if (new File(magicVideo3.path).exists() && !magicVideo3.path.contains(".Crop")) {
                    this.booItems.add(magicVideo3);
                }
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        if (this.booItems.size() > 0) {
            this.noDataBooLayout.setVisibility(View.GONE);
            this.booRecycler.setVisibility(View.VISIBLE);
            this.booAdapter = new MagicAlbumAdapter(this, this.booItems);
            this.booRecycler.setAdapter(this.booAdapter);
            // The early return skips the empty-state lines that follow.
            return;
        }
        this.booRecycler.setVisibility(View.GONE);
        this.noDataBooLayout.setVisibility(View.VISIBLE);
    }

    /**
     * These views and layouts are assigned in onCreate. Each layout's background marks whether its
     * tab is selected.
     */
    public View viewBoo;
    public View viewLyrical;
    public View viewMagical;
    public LinearLayout layoutBoo;
    public LinearLayout layoutLyrical;
    public LinearLayout layoutMagical;

    /**
     * Each tab case selects its tab by giving it the mainbgcolor background and white text, and
     * clears the other two. It hides every grid and no-data layout, then shows either the chosen
     * grid with a new adapter or its no-data layout. Ids other than the three tabs do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBooo:
                this.layoutBoo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.mainbgcolor));
                this.layoutMagical.setBackground(null);
                this.layoutLyrical.setBackground(null);
                this.magicalTab.setTextColor(Color.BLACK);
                this.booText.setTextColor(Color.WHITE);
                this.lyricalTab.setTextColor(Color.BLACK);

                // Every grid and empty layout is hidden first, so only the views shown by the
                // branch below stay visible.
                this.booRecycler.setVisibility(View.VISIBLE);
                this.lyricalRecycler.setVisibility(View.GONE);
                this.magicalRecycler.setVisibility(View.GONE);
                this.noDataMagicalLayout.setVisibility(View.GONE);
                this.noDataLyricalLayout.setVisibility(View.GONE);
                this.noDataBooLayout.setVisibility(View.GONE);
                if (this.booItems.size() > 0) {
                    this.noDataBooLayout.setVisibility(View.GONE);
                    this.booRecycler.setVisibility(View.VISIBLE);
                    // A new adapter is built on each selection, always from the list loaded in
                    // onCreate.
                    this.booAdapter = new MagicAlbumAdapter(this, this.booItems);
                    this.booRecycler.setAdapter(this.booAdapter);
                    return;
                }
                this.booRecycler.setVisibility(View.GONE);
                this.noDataBooLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.txtLyrical:
                this.layoutLyrical.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.mainbgcolor));
                this.layoutMagical.setBackground(null);
                this.layoutBoo.setBackground(null);
                this.magicalTab.setTextColor(Color.BLACK);
                this.booText.setTextColor(Color.BLACK);
                this.lyricalTab.setTextColor(Color.WHITE);
                this.magicalRecycler.setVisibility(View.GONE);
                this.lyricalRecycler.setVisibility(View.VISIBLE);
                this.booRecycler.setVisibility(View.GONE);
                this.noDataMagicalLayout.setVisibility(View.GONE);
                this.noDataBooLayout.setVisibility(View.GONE);
                this.noDataLyricalLayout.setVisibility(View.GONE);
                if (this.lyricalItems.size() > 0) {
                    this.noDataLyricalLayout.setVisibility(View.GONE);
                    this.lyricalRecycler.setVisibility(View.VISIBLE);
                    // Same pattern for lyrical: show the grid with a fresh ShareAlbumAdapter when
                    // there are items, otherwise show the no-data layout.
                    this.lyricalAdapter = new ShareAlbumAdapter(this, this.lyricalItems);
                    this.lyricalRecycler.setAdapter(this.lyricalAdapter);
                    return;
                }
                this.lyricalRecycler.setVisibility(View.GONE);
                this.noDataLyricalLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.txtMagical:
                this.layoutMagical.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.mainbgcolor));
                this.layoutLyrical.setBackground(null);
                this.layoutBoo.setBackground(null);
                this.magicalTab.setTextColor(Color.WHITE);
                this.booText.setTextColor(Color.BLACK);
                this.lyricalTab.setTextColor(Color.BLACK);
                this.magicalRecycler.setVisibility(View.VISIBLE);
                this.lyricalRecycler.setVisibility(View.GONE);
                this.booRecycler.setVisibility(View.GONE);
                this.noDataBooLayout.setVisibility(View.GONE);
                this.noDataLyricalLayout.setVisibility(View.GONE);
                this.noDataMagicalLayout.setVisibility(View.GONE);
                if (this.magicalItems.size() > 0) {
                    this.noDataMagicalLayout.setVisibility(View.GONE);
                    this.magicalRecycler.setVisibility(View.VISIBLE);
                    // Same pattern for magical, using MagicMyCreationAdapter.
                    this.magicalAdapter = new MagicMyCreationAdapter(this, this.magicalItems);
                    this.magicalRecycler.setAdapter(this.magicalAdapter);
                    return;
                }
                this.magicalRecycler.setVisibility(View.GONE);
                this.noDataMagicalLayout.setVisibility(View.VISIBLE);
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
