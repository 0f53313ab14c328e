/*
 * Lists the device's songs so the video maker can pick one. onCreate loads the list at once when
 * storage can be read; otherwise a dialog that cannot be dismissed offers Allow, handled by
 * PermissionRequestClickListener, or Cancel. Both paths end in loadSongs: Cancel calls it
 * directly, and Allow leads to it through onRequestPermissionsResult. loadSongs rebuilds the list
 * and the adapter on every call, and onDestroy releases the shared MediaHelper.songPlayer.
 */
package photo.editor.android.photoeditor.BooData;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import app.ads.BaseActivity;
import app.effects.KeyValuePair;
import app.effects.MediaHelper;
import app.effects.MediaUtils;
import app.effects.MusicListAdapter;
import app.effects.PermissionRequestClickListener;
import photo.editor.android.photoeditor.R;

/**
 * Lists the songs on the device (and the bundled tune) for the video maker. MusicListAdapter plays
 * a preview on the play button and, on a row tap, hands the chosen song back: its path in
 * MediaUtils.emptyText, its name in MagicStatusMakerMVActivity.catNameText, result OK.
 */
public class MagicStatusAllSongListActivity extends BaseActivity {
    /**
     * Only a permission result with this request code reloads the list; a result with any other
     * code leaves it unloaded.
     */
    public static final int REQUEST_STORAGE = 123;

    public ListView songList;
    public TextView emptyText;
    public ArrayList<KeyValuePair> songs = new ArrayList<>();
    public MusicListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statusmagic_activity_songlist);
        songList = findViewById(R.id.listSongs);
        emptyText = findViewById(R.id.txtEmpty);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        // Cancel still loads songs, which then lists only the bundled tune if it exists.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Storage permission")
                    .setMessage("Songs are read from your device storage. Allow access to list them.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", new PermissionRequestClickListener(this, this, Manifest.permission.READ_EXTERNAL_STORAGE))
                    .setNegativeButton("Cancel", (dialog, which) -> loadSongs())
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The list is reloaded whether or not access was granted, because loadSongs checks the
        // permission again and falls back to the bundled tune.
        if (requestCode == REQUEST_STORAGE) {
            loadSongs();
        }
    }

    /**
     * The bundled tune first (copied by the maker), then the device's music from the media store,
     * by title. Without storage access only the bundled tune is listed.
     */
    public void loadSongs() {
        // Clearing first keeps repeated calls from listing the same songs twice.
        songs.clear();
        File tune = new File(MediaUtils.tempAudioDir, "temp.mp3");
        if (tune.isFile()) {
            songs.add(new KeyValuePair("Default tune", tune.getAbsolutePath()));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Only the title and file path are read; IS_MUSIC != 0 leaves out audio not flagged as
            // music, and rows come sorted by title.
            String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
            // Try-with-resources closes the cursor even when reading a row throws.
            try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
                // The media store query can return null instead of a cursor, which leaves only the
                // bundled tune.
                if (cursor != null) {
                    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(dataColumn);
                        // Rows with no path, or whose file no longer exists, are skipped so the
                        // adapter never gets a path it cannot play.
                        if (path == null || !new File(path).isFile()) {
                            continue;
                        }
                        String title = cursor.getString(titleColumn);
                        if (title == null || title.isEmpty()) {
                            // A missing or empty title falls back to the file name, so
                            // "/Music/a.mp3" is listed as "a.mp3".
                            title = new File(path).getName();
                        }
                        songs.add(new KeyValuePair(title, path));
                    }
                }
            } catch (Exception e) {
                // A failure part way through keeps the songs read so far, and the list below is
                // still shown.
                e.printStackTrace();
            }
        }
        adapter = new MusicListAdapter(this, songs);
        songList.setAdapter(adapter);
        // The empty message shows only when nothing was found, for example without access and
        // without the bundled tune.
        emptyText.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared preview player, if one is held, is released and set to null, so later null
        // checks see no player.
        if (MediaHelper.songPlayer != null) {
            try {
                MediaHelper.songPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaHelper.songPlayer = null;
        }
    }
}
