package app.effects;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;

import media.player.video.state.FilterFactory;

/**
 * Small static helpers shared across the app: image rotation from EXIF, the app folders, the song
 * preview player of the song list and the current video player view.
 */
public class MediaHelper {
    /**
     * The player of the song being previewed in the song list; null when none.
     */
    public static MediaPlayer songPlayer;

    /**
     * Returns how many degrees (0, 90, 180 or 270) the image at path must be turned clockwise to
     * stand upright, from its EXIF orientation. 0 when the file has none or cannot be read.
     */
    public static int exifRotation(String path) {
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
    public static void createFolders() {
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
     * Stops the song preview if one is playing. The player itself stays in songPlayer until its owner
     * releases it.
     */
    public static void pauseSongPreview() {
        try {
            if (songPlayer != null && songPlayer.isPlaying()) {
                songPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the song at path as a preview and keeps its player in songPlayer. A song that cannot
     * be opened leaves songPlayer null.
     */
    public static void playSongPreview(Context context, String path) {
        MediaPlayer player = null;
        try {
            if (songPlayer != null) {
                songPlayer.release();
                songPlayer = null;
            }
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.start();
            songPlayer = player;
        } catch (Exception e) {
            Log.e("MediaHelper", "cannot play " + path, e);
            if (player != null) {
                player.release();
            }
            songPlayer = null;
        }
    }

    /**
     * The video player view now in charge of the shared VideoPlayer: the second-floor (full screen)
     * one when there is one, else the first-floor one; null when none.
     */
    public static VideoPlayerView currentPlayerView() {
        if (FilterFactory.secondaryPlayer != null) {
            return FilterFactory.secondaryPlayer;
        }
        return FilterFactory.primaryPlayer;
    }
}
