/*
 * Robolectric tests that walk the "magical" maker flow one screen at a time: each step builds an
 * activity, clicks a view, takes the intent the shadow recorded as started and builds the next
 * activity from that intent. Work that finishes asynchronously, such as feeds filling an adapter
 * or an encode ending, is awaited by polling with Host.waitUntil. openThemes drives home, trending
 * and the second chip into the theme grid and is shared by two tests; jpeg writes solid-colour
 * JPEGs for photos and crops and is also used by MagicMyCreationTest. setUp runs before each test;
 * only the maker test installs DeviceMedia and adds camera photos.
 */
package photo.editor.android.photoeditor.magical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.effects.MediaUtils;
import photo.editor.android.photoeditor.BooData.MagicStatusMagicActivityShare;
import photo.editor.android.photoeditor.BooData.MagicStatusPreviewActivity;
import photo.editor.android.photoeditor.BooData.MagicStatusSelectPhotosActivity;
import photo.editor.android.photoeditor.BooData.StatusActivityCrop;
import photo.editor.android.photoeditor.DeviceMedia;

import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;

/** The second maker flow: home card "magical", trending grid and chips, category themes, maker, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MagicalFlowTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        // one /sdcard for the run, as on a device: MediaUtils resolves its folders once per class load
        ShadowEnvironment.setExternalStorageDirectory(MediaUtils.storageRoot.toPath());
    }

    /** Home card -> MagicalFragment (27 chips, trending from the server) -> chip -> MagicTheme2Activity (themes from the server). */
    @Test
    public void homeCardOpensTrendingAndAChipOpensItsThemes() throws Exception {
        // openThemes has already waited for the grid's adapter, so the count is read without
        // another wait.
        MagicTheme2Activity themes = openThemes();
        RecyclerView grid = themes.findViewById(R.id.rvCatWise);
        // Chip 1 leads to the category titled "Mahadev", whose feed holds two themes; the loader
        // is hidden by the time openThemes returns.
        assertEquals("Mahadev", ((TextView) themes.findViewById(R.id.txtCatName)).getText().toString());
        assertEquals(View.GONE, themes.findViewById(R.id.mainloader).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** A theme -> preview -> "create video" -> MagicMakerActivity (slots from system_log.json) -> photos -> ffmpeg -> share. */
    @Test
    public void themeMakesAVideoThatOpensOnTheShareScreen() throws Exception {
        // install returns the instance, so photos can be added to it below.
        DeviceMedia media = DeviceMedia.install();
        // .Crop under magicVideoDir is where the crops are written below; it is not created at
        // this point.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), crops = new File(MediaUtils.magicVideoDir, ".Crop");
        camera.mkdirs();
        for (int i = 0; i < 2; i++) {
            // Two full-size camera photos, p0 red and p1 blue, each registered with DeviceMedia
            // under the Camera album.
            File photo = jpeg(new File(camera, "p" + i + ".jpg"), 320, 480, i == 0 ? Color.RED : Color.BLUE);
            media.addImage(photo.getPath(), "Camera", 1000L + i);
        }
        MagicTheme2Activity themes = openThemes();
        RecyclerView grid = themes.findViewById(R.id.rvCatWise);
        // Taps theme 0's thumbnail; after Host.idle the preview screen must be the next started
        // activity.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgThumb).performClick();
        Host.idle(600);
        Intent preview = shadowOf(themes).getNextStartedActivity();
        assertEquals(MagicStatusPreviewActivity.class.getName(), preview.getComponent().getClassName());

        MagicStatusPreviewActivity previewScreen = Robolectric.buildActivity(MagicStatusPreviewActivity.class, preview).setup().get();
        previewScreen.findViewById(R.id.btnCreateVideo).performClick();
        Host.idle(600);
        // A one-element array lets the lambda below store the intent it finds, since a lambda may
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Polls until the preview screen starts another activity, keeping that intent.
        assertTrue(Host.waitUntil(() -> (started[0] = shadowOf(previewScreen).getNextStartedActivity()) != null, 30));
        assertEquals(MagicMakerActivity.class.getName(), started[0].getComponent().getClassName());

        // the maker reads the template video's length through the host's MediaPlayer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), MagicStatusPreviewActivity.backgroundVideoUri),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The controller is kept so the maker can be paused and resumed once the picker returns.
        ActivityController<MagicMakerActivity> makerController = Robolectric.buildActivity(MagicMakerActivity.class, started[0]).setup();
        MagicMakerActivity maker = makerController.get();
        RecyclerView slots = maker.findViewById(R.id.recyclePhotos);
        // The slots come from the template, so the test waits until the list shows exactly two.
        assertTrue(Host.waitUntil(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 2, 10));
        Host.idle(100);
        assertEquals("This requires 2 images", ((TextView) maker.findViewById(R.id.txtTotals)).getText().toString());
        maker.findViewById(R.id.imgCreateVideo).performClick();
        // With no photo chosen, the create button only shows this toast.
        assertEquals("Please Select All Image First!", ShadowToast.getTextOfLatestToast());
        // Tapping slot 0 opens the photo picker.
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(MagicStatusSelectPhotosActivity.class.getName(), pick.getComponent().getClassName());

        MagicStatusSelectPhotosActivity picker = Robolectric.buildActivity(MagicStatusSelectPhotosActivity.class, pick).setup().get();
        RecyclerView photos = picker.findViewById(R.id.recycleFolderRight);
        Host.idle(100);
        for (int i = 0; i < 2; i++) {
            // Each tap on a photo opens the crop screen; its intent is taken before the result is
            // sent back.
            photos.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mView1).performClick();
            // Created again each round because the picker clears .Crop when it opens, and jpeg
            // cannot write into a missing folder.
            crops.mkdirs();
            Intent crop = shadowOf(picker).getNextStartedActivity();
            assertEquals(StatusActivityCrop.class.getName(), crop.getComponent().getClassName());
            // the crop screen's answer: the cropped JPEG at the slot's size (the picker empties .Crop when it opens)
            String cropped = jpeg(new File(crops, "c" + i + ".jpg"), 160, 240, i == 0 ? Color.RED : Color.BLUE).getPath();
            // receiveResult hands RESULT_OK and the crop's path under "cropUrl" to the picker's
            // onActivityResult as if the crop screen had finished; the two rounds fill both slots.
            shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("cropUrl", cropped));
        }
        picker.findViewById(R.id.imgDone).performClick();
        // Done finishes the picker.
        assertTrue(picker.isFinishing());
        // Pausing and resuming the maker replays its return to the foreground, as happens when the
        // picker closes on a device.
        makerController.pause().resume();

        // with the template's video gone the encode fails: the progress dialog closes and no screen opens
        File background = new File(maker.app.coverPath, "background_video.mp4"), aside = new File(background.getPath() + ".aside");
        // renameTo returns false when it fails, so the assert makes sure the template video really
        // moved aside.
        assertTrue(background.renameTo(aside));
        maker.findViewById(R.id.imgCreateVideo).performClick();
        // Each round calls Host.idle(250) and then looks for the encode failure logged under the
        // tag BackGround.
        assertTrue(Host.waitUntil(() -> {
            Host.idle(250);
            return ShadowLog.getLogsForTag("BackGround").stream().anyMatch(l -> l.msg.startsWith("Encode failed"));
        }, 60));
        Host.idle(100);
        // After the failure, the progress dialog is closed and no intent has been recorded as
        // started.
        assertFalse(maker.progressDialog.isShowing());
        assertEquals(null, shadowOf(maker).getNextStartedActivity());
        // The video must be moved back before the second attempt, which is expected to succeed.
        assertTrue(aside.renameTo(background));

        maker.findViewById(R.id.imgCreateVideo).performClick();
        assertTrue(Host.waitUntil(() -> {
            Host.idle(250);
            // The same poll, this time keeping the started intent in started[0].
            return (started[0] = shadowOf(maker).getNextStartedActivity()) != null;
        }, 60));
        assertEquals(MagicStatusMagicActivityShare.class.getName(), started[0].getComponent().getClassName());
        File video = new File(started[0].getStringExtra(Intent.EXTRA_TEXT));
        // The finished video is written directly into magicVideoDir.
        assertEquals(MediaUtils.magicVideoDir, video.getParentFile());
        assertTrue(video.length() > 1000);
        // An MP4 starts with a box whose first 4 bytes are its size and whose next 4 are its type,
        // "ftyp", so bytes 4 to 7 show that a real MP4 was written.
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(video)) {
            in.read(head);
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));

        MagicStatusMagicActivityShare share = Robolectric.buildActivity(MagicStatusMagicActivityShare.class, started[0]).setup().get();
        Host.snap(share, "magical-3-share");
        // "my creations" finds it through the row the share screen put in the media store
        MagicMyCreationActivity mine = Robolectric.buildActivity(MagicMyCreationActivity.class).setup().get();
        // Exactly one item, the video just made, because this test adds no other rows.
        assertEquals(1, mine.magicalItems.size());
        assertEquals(video.getPath(), mine.magicalItems.get(0).path);
    }

    /** "New" marks the trending items dated within three days of the stored date, until the item is opened. */
    @Test
    public void trendingMarksNewItemsUntilOpened() throws Exception {
        // commit writes synchronously, so the date is stored before the trending screen reads it;
        // the first feed item's date falls within three days of it and the second item has none.
        RuntimeEnvironment.getApplication().getSharedPreferences("RecentmagicData", 0).edit()
                .putString("mydatemagicData", "30-11-2026 09:00:00 AM").commit();
        MagicalFragment magical = Robolectric.buildActivity(MagicalFragment.class).setup().get();
        RecyclerView trending = magical.findViewById(R.id.rvTrending);
        assertTrue(Host.waitUntil(() -> trending.getAdapter() != null, 20));
        Host.idle(100);
        // trendingAdapter is static on MagicalFragment, so it is read from the class rather than
        // from the view.
        assertEquals(2, MagicalFragment.trendingAdapter.getItemCount());
        View first = trending.findViewHolderForAdapterPosition(0).itemView, second = trending.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtNew).getVisibility());      // dated 01-12-2026
        assertEquals(View.GONE, second.findViewById(R.id.txtNew).getVisibility());        // no date

        // Opening the new item starts the preview and sets the shared MyApplication album to that
        // item's zip, with two columns.
        first.findViewById(R.id.imgThumb).performClick();
        Host.idle(600);
        Intent preview = shadowOf(magical).getNextStartedActivity();
        assertEquals(MagicStatusPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(MyApplication.instance.albumName.endsWith("/magic/zips/trending_1.zip"));
        assertEquals(2, MyApplication.instance.columnCount);
        Host.idle(1000);
        // After Host.idle(1000), the badge on the opened item is gone.
        assertEquals(View.GONE, trending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtNew).getVisibility());
        // The stored list of new items is now an empty JSON array, since its only member was
        // opened.
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(magical).getString("NEW_GSON_MAGIC_DATA", null));
    }

    /** A category the server has no feed for: the theme screen stops its loader and stays empty. */
    @Test
    public void aCategoryWithoutAFeedStopsTheLoader() throws Exception {
        MagicalFragment magical = Robolectric.buildActivity(MagicalFragment.class).setup().get();
        RecyclerView chips = magical.findViewById(R.id.rvCategory);
        Host.idle(100);
        chips.findViewHolderForAdapterPosition(4).itemView.performClick();   // "Birthday": /magic/category/5, not served
        Host.idle(600);
        MagicTheme2Activity themes = Robolectric.buildActivity(MagicTheme2Activity.class, shadowOf(magical).getNextStartedActivity()).setup().get();
        // Even with no feed, the loader must go GONE, and the grid never gets an adapter.
        assertTrue(Host.waitUntil(() -> themes.findViewById(R.id.mainloader).getVisibility() == View.GONE, 20));
        assertEquals(null, ((RecyclerView) themes.findViewById(R.id.rvCatWise)).getAdapter());
    }

    /**
     * Fills a w by h ARGB_8888 bitmap with one colour and saves it as JPEG at quality 90; the
     * parent folder must already exist, because FileOutputStream throws when it does not. Returns
     * the same file so callers can chain the call.
     */
    static File jpeg(File file, int w, int h, int color) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Builds home, checks each started intent's class and builds the next screen from it, waiting
     * for each list to load; it returns the themes screen with its grid adapter set.
     */
    static MagicTheme2Activity openThemes() throws Exception {
        MainFraTemp home = Robolectric.buildActivity(MainFraTemp.class).setup().get();
        home.findViewById(R.id.cvmagical).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MagicalFragment.class.getName(), open.getComponent().getClassName());

        MagicalFragment magical = Robolectric.buildActivity(MagicalFragment.class, open).setup().get();
        RecyclerView chips = magical.findViewById(R.id.rvCategory), trending = magical.findViewById(R.id.rvTrending);
        // The 27 category chips are ready at once, while the trending list arrives later and is
        // polled until it has two items.
        assertEquals(27, chips.getAdapter().getItemCount());
        assertTrue(Host.waitUntil(() -> trending.getAdapter() != null && MagicalFragment.trendingAdapter.getItemCount() == 2, 20));
        Host.idle(100);
        Host.snap(magical, "magical-1-trending");

        // Chip index 1 is the second category, the one callers expect to be titled Mahadev.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.idle(600);
        Intent chip = shadowOf(magical).getNextStartedActivity();
        assertEquals(MagicTheme2Activity.class.getName(), chip.getComponent().getClassName());
        MagicTheme2Activity themes = Robolectric.buildActivity(MagicTheme2Activity.class, chip).setup().get();
        RecyclerView grid = themes.findViewById(R.id.rvCatWise);
        // Waits for the themes feed to set the grid's adapter before the screenshot and the
        // return.
        assertTrue(Host.waitUntil(() -> grid.getAdapter() != null, 20));
        Host.idle(100);
        Host.snap(themes, "magical-2-themes");
        return themes;
    }
}
