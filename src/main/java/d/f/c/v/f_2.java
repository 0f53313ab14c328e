package d.f.c.v;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.InputStream;

import app.effects.MediaUtils;
import app.effects.VideoPlayerView;
import media.player.video.state.FilterFactory;

/**
 * Small static helpers shared across the app: image rotation from EXIF, the app folders, the song
 * preview player of the song list, the current video player view, and bitmaps by name.
 */
public class f_2 {
    /**
     * The player of the song being previewed in the song list; null when none.
     */
    public static MediaPlayer c_4;

    /**
     * Returns how many degrees (0, 90, 180 or 270) the image at path must be turned clockwise to
     * stand upright, from its EXIF orientation. 0 when the file has none or cannot be read.
     */
    public static int c(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Creates the app's folders on external storage. Called once the storage permission is
     * granted.
     */
    public static void b() {
        try {
            File root = Environment.getExternalStorageDirectory();
            File[] dirs = {
                    new File(root, ".photo.editor.android.photoeditor"),
                    MediaUtils.magicVideoDir,
                    MediaUtils.booVideoDir,
                    MediaUtils.tempZipDir,
                    MediaUtils.tempAudioDir,
                    MediaUtils.cropDir,
            };
            for (File dir : dirs) {
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the song preview if one is playing. The player itself stays in c_4 until its owner
     * releases it.
     */
    public static void g() {
        try {
            if (c_4 != null && c_4.isPlaying()) {
                c_4.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the song at path as a preview and keeps its player in c_4. A song that cannot be
     * opened leaves c_4 null.
     */
    public static void c(Context context, String path) {
        try {
            if (c_4 != null) {
                c_4.release();
                c_4 = null;
            }
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.start();
            c_4 = player;
        } catch (Exception e) {
            Log.e("f_2", "cannot play " + path, e);
            c_4 = null;
        }
    }

    /**
     * The video player view now in charge of the shared VideoPlayer: the second-floor (full screen)
     * one when there is one, else the first-floor one; null when none.
     */
    public static VideoPlayerView d() {
        if (FilterFactory.secondaryPlayer != null) {
            return FilterFactory.secondaryPlayer;
        }
        return FilterFactory.primaryPlayer;
    }

    /**
     * Decodes the bitmap named name: first as an asset path, then as a drawable of that name (the
     * extension dropped). null when neither exists.
     */
    public static Bitmap a(Resources resources, String name) {
        if (name == null) {
            return null;
        }
        try (InputStream in = resources.getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            // not an asset: try a drawable below
        }
        String resName = new File(name).getName();
        int dot = resName.lastIndexOf('.');
        if (dot > 0) {
            resName = resName.substring(0, dot);
        }
        int id = resources.getIdentifier(resName, "drawable", "photo.editor.android.photoeditor");
        if (id == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(resources, id);
    }
}
