package d.f.c.v;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

import app.effects.MediaUtils;
import app.effects.VideoPlayerView;
import media.player.video.state.FilterFactory;

/**
 * Small static helpers shared across the app: image rotation from EXIF, the app folders, the song
 * preview player of the song list and the current video player view.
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
        MediaPlayer player = null;
        try {
            if (c_4 != null) {
                c_4.release();
                c_4 = null;
            }
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.start();
            c_4 = player;
        } catch (Exception e) {
            Log.e("f_2", "cannot play " + path, e);
            if (player != null) {
                player.release();
            }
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
}
