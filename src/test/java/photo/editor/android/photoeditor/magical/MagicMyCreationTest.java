/*
 * Robolectric tests of the "my creations" screen that fake the device's saved videos and photos,
 * open the screen from the home drawer and check its lists, its empty states and the screens its
 * taps start. video writes a real one-second mp4 with the external ffmpeg program and then calls
 * row, which inserts the matching media-store row; row can also be called alone for a file that
 * does not exist. openFromDrawer clicks the drawer item on a freshly built MainFraTemp, checks the
 * recorded intent and builds the activity from that intent, so its extras reach the screen. setUp
 * runs before each test and starts Host and DeviceMedia, with external storage pointed at
 * MediaUtils.storageRoot.
 */
package photo.editor.android.photoeditor.magical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.effects.MediaUtils;
import photo.editor.android.photoeditor.BooData.MagicStatusMagicActivityShare;
import photo.editor.android.photoeditor.DeviceMedia;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.body.ShareActivity;

/** "My creations" (drawer item llMyCreation): the saved videos from the media store, open, delete; the album adapters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MagicMyCreationTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        // one /sdcard for the run, as on a device: MediaUtils resolves its folders once per class load
        ShadowEnvironment.setExternalStorageDirectory(MediaUtils.storageRoot.toPath());
        DeviceMedia.install();
    }

    /** A real short mp4 and its row in the device's video table, as the media scanner would add it. */
    static File video(File dir, String name, long taken, long duration) throws Exception {
        File file = new File(dir, name);
        dir.mkdirs();
        // Needs ffmpeg on the PATH; the lavfi colour source makes a green 160x240 clip one second
        // long, -y overwrites an earlier file of the same name and -nostdin keeps ffmpeg from
        // waiting on standard input.
        Process ff = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin", "-f", "lavfi", "-i", "color=c=green:s=160x240:d=1",
                "-pix_fmt", "yuv420p", file.getPath()).redirectErrorStream(true).start();
        // The merged output is drained before waitFor, so ffmpeg cannot stall on a full pipe and
        // hang the test.
        ff.getInputStream().readAllBytes();
        // A non-zero exit code fails the test here rather than later on a missing or broken file.
        assertEquals(0, ff.waitFor());
        // The row's duration comes from the caller, not from the clip, so a one-second file can be
        // listed as 61000 ms.
        row(file, taken, duration);
        return file;
    }

    /**
     * row writes only the media-store entry; nothing here checks that the file exists, which is
     * how the row for the missing video is made.
     */
    static void row(File file, long taken, long duration) {
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        // The title is the file name without ".mp4", so "video_new.mp4" is listed as "video_new".
        v.put("title", file.getName().replace(".mp4", ""));
        v.put("datetaken", taken);
        v.put("duration", duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * Each call builds a new home activity; the started intent's class is checked before it is
     * used, so a wrong drawer target fails here instead of building the wrong screen.
     */
    static MagicMyCreationActivity openFromDrawer() {
        MainFraTemp home = Robolectric.buildActivity(MainFraTemp.class).setup().get();
        home.findViewById(R.id.llMyCreation).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MagicMyCreationActivity.class.getName(), open.getComponent().getClassName());
        MagicMyCreationActivity mine = Robolectric.buildActivity(MagicMyCreationActivity.class, open).setup().get();
        // Lets the new screen's queued work run before the caller reads its views.
        Host.idle(100);
        return mine;
    }

    @Test
    public void listsOpensAndDeletesSavedVideos() throws Exception {
        // newer gets the larger datetaken, which decides the order of the list below.
        File older = video(MediaUtils.magicVideoDir, "video_old.mp4", 1765000000000L, 61000L);
        File newer = video(MediaUtils.magicVideoDir, "video_new.mp4", 1765100000000L, 1000L);
        row(new File(MediaUtils.magicVideoDir, "video_gone.mp4"), 1765200000000L, 1000L);   // no file: not listed

        MagicMyCreationActivity mine = openFromDrawer();
        RecyclerView grid = mine.findViewById(R.id.recyleViewMagical);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.llNoDataMagical).getVisibility());
        // Three rows but two items: the row whose file is missing is left out, even though its
        // datetaken is the largest of the three.
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView, second = grid.findViewHolderForAdapterPosition(1).itemView;
        // Position 0 is video_new because its datetaken is larger than video_old's, so the list
        // runs newest first.
        assertEquals("video_new", ((TextView) first.findViewById(R.id.txtName)).getText().toString());
        // The second item is video_old, whose row claims 61000 ms: 61 seconds shows as 01:01.
        assertEquals("01:01", ((TextView) second.findViewById(R.id.txtDuration)).getText().toString());
        Host.snap(mine, "mycreation-1-list");

        // play: the row opens the share screen with the file
        first.findViewById(R.id.viewItems).performClick();
        Intent play = shadowOf(mine).getNextStartedActivity();
        assertEquals(MagicStatusMagicActivityShare.class.getName(), play.getComponent().getClassName());
        // The share screen gets the file's full path in EXTRA_TEXT, and backFromGallery is set to
        // true.
        assertEquals(newer.getPath(), play.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(play.getBooleanExtra("backFromGallery", false));

        // delete: only after the confirmation; cancel keeps it
        second.findViewById(R.id.imgdelete).performClick();
        // getLatestAlertDialog returns the most recently shown dialog, so it is fetched again
        // after each delete tap.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel closes the dialog and leaves the file on disk.
        assertFalse(dialog.isShowing());
        assertTrue(older.exists());
        second.findViewById(R.id.imgdelete).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_delete).performClick();
        // Lets the deletion and the list refresh finish before the file and the count are checked.
        Host.idle(100);
        assertFalse(older.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        // The screen's magicalItems list now holds only the newer video.
        assertEquals(newer.getPath(), mine.magicalItems.get(0).path);
    }

    @Test
    public void anEmptyListShowsItsEmptyState() throws Exception {
        // No rows are inserted in this test, so the saved-video list is empty and its no-data view
        // shows instead of the grid.
        MagicMyCreationActivity mine = openFromDrawer();
        assertEquals(View.GONE, mine.findViewById(R.id.recyleViewMagical).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llNoDataMagical).getVisibility());
        // Switching to the boo tab with no boo videos shows that tab's own empty view.
        mine.findViewById(R.id.txtBooo).performClick();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llNoDataBooo).getVisibility());
        Host.snap(mine, "mycreation-2-empty");
    }

    /** The album adapters of the other tabs: a boo video opens the video share screen, a saved photo the image share screen. */
    @Test
    public void theOtherTabsShareFromTheList() throws Exception {
        File boo = video(MediaUtils.booVideoDir, "boo.mp4", 1000L, 1000L);
        // jpeg opens a FileOutputStream, which fails when the folder is missing, so photoEditorDir
        // is created first.
        MediaUtils.photoEditorDir.mkdirs();
        File photo = MagicalFlowTest.jpeg(new File(MediaUtils.photoEditorDir, "saved.jpg"), 40, 60, Color.YELLOW);

        MagicMyCreationActivity mine = openFromDrawer();
        mine.findViewById(R.id.txtBooo).performClick();
        RecyclerView booGrid = mine.findViewById(R.id.recyleViewBooo);
        assertEquals(View.VISIBLE, booGrid.getVisibility());
        // Lets the tab's list load before its first view holder is read.
        Host.idle(100);
        booGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewItems).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(MagicStatusMagicActivityShare.class.getName(), open.getComponent().getClassName());
        // A boo video goes to the same share screen as a saved video, with its path in EXTRA_TEXT.
        assertEquals(boo.getPath(), open.getStringExtra(Intent.EXTRA_TEXT));

        mine.findViewById(R.id.txtLyrical).performClick();
        RecyclerView photoGrid = mine.findViewById(R.id.recyleViewLyrical);
        assertEquals(View.VISIBLE, photoGrid.getVisibility());
        Host.idle(100);
        photoGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewItems).performClick();
        open = shadowOf(mine).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // The photo share screen takes the path in a "uri" extra instead of EXTRA_TEXT.
        assertEquals(photo.getPath(), open.getStringExtra("uri"));
        // Building ShareActivity from that intent checks that it starts with this extra without
        // throwing.
        Robolectric.buildActivity(ShareActivity.class, open).setup();
    }
}
