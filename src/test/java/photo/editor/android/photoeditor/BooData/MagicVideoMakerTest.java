/*
 * Robolectric tests that walk the magic video maker the way a user does, building each screen from
 * the intent the previous screen started and handing activity results back by hand, since
 * separately built activities are not linked. The helpers chain into one path: openHome feeds
 * tapLove, whose intent opens the template list, whose first thumbnail opens the preview, whose
 * Create button yields the maker intent that buildMaker turns into a running maker. State shared
 * across screens lives in the MyApplication instance (coverPath, columnCount), the static
 * MediaUtils folders and emptyText, and the DeviceMedia store set up before each test. Songs, test
 * videos and the encode check run the external ffmpeg and ffprobe programs, so both must be on the
 * path.
 */
package photo.editor.android.photoeditor.BooData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.effects.MediaUtils;
import app.effects.VideoPlayer;
import photo.editor.android.photoeditor.DeviceMedia;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.MainFraTemp;
import photo.editor.android.photoeditor.MyApplication;
import photo.editor.android.photoeditor.R;
import server.ContentServer;

/**
 * The magic video maker as a user walks it: home category row -> template list -> preview -> maker
 * -> photos and crop -> song -> encode (Debian's ffmpeg) -> share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MagicVideoMakerTest {
    /**
     * Read after Host.start in setUp; tests check its coverPath (the folder the template is
     * unpacked into) and columnCount (the number of photo slots).
     */
    MyApplication app;
    DeviceMedia media;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // One /sdcard for the run, as on a device: MediaUtils resolves its folders once per class load.
        ShadowEnvironment.setExternalStorageDirectory(MediaUtils.storageRoot.toPath());
        // Both the plain and the public external directory resolve to the same root, so files the
        // tests write under storageRoot and files the app saves to Downloads share one tree.
        ShadowEnvironment.setExternalStoragePublicDirectory(MediaUtils.storageRoot.toPath());
        // The root is created up front; addPhotos, addSong and the share test only create their
        // own subfolders beneath it.
        MediaUtils.storageRoot.mkdirs();
        // The song test reads the chosen song's path back from emptyText, so it is cleared here to
        // keep a value from an earlier test from passing that check.
        MediaUtils.emptyText = "";
        media = DeviceMedia.install();
        app = MyApplication.instance;
    }

    /**
     * A list whose adapter is not set yet counts as empty, so wait conditions can poll it from the
     * start without a NullPointerException.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The next started activity of the given class (others started before it are skipped), or null. */
    static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes each intent from the queue, so intents skipped here are
        // gone for later calls, and a second call for the same class finds only a later start.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        // Reached once the queue is drained with no match, which the failed-encode test uses to
        // prove no share screen was started.
        return null;
    }

    /** Waits while advancing the clock in steps (the maker's queue runs every 250 ms). */
    static boolean waitTicking(BooleanSupplier done, int seconds) throws InterruptedException {
        return Host.waitUntil(() -> {
            // Each poll first moves the main looper clock 250 ms, so the maker's periodic queue
            // gets to run between checks instead of the condition waiting on a frozen clock.
            Host.idle(250);
            return done.getAsBoolean();
        }, seconds);
    }

    MainFraTemp openHome() throws Exception {
        MainFraTemp home = Robolectric.buildActivity(MainFraTemp.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.rvCategory), templates = home.findViewById(R.id.rvTrending);
        // Both home lists must be filled from the server before any row is tapped, because
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        assertTrue(Host.waitUntil(() -> count(categories) > 0 && count(templates) > 0, 20));
        Host.idle(500);
        return home;
    }

    /** Home -> "Love" on the category row: the intent the home screen sends. */
    Intent tapLove(MainFraTemp home) {
        RecyclerView categories = home.findViewById(R.id.rvCategory);
        // Position 0 of the category row is the "Love" category, whose intent carries cat_id "1"
        // and name "Love", as the first test asserts.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.idle(600);
        // The tap may start other activities first; started skips them and returns only the
        // template list intent, or null.
        return started(home, MagicStatusMVTheme2Activity.class);
    }

    MagicStatusMVTheme2Activity openThemes(Intent intent) throws Exception {
        MagicStatusMVTheme2Activity themes = Robolectric.buildActivity(MagicStatusMVTheme2Activity.class, intent).setup().get();
        RecyclerView list = themes.findViewById(R.id.rvCatWise);
        // Exactly two, not just some, so the list is fully loaded before a test reads or taps its
        // first row.
        assertTrue(Host.waitUntil(() -> count(list) == 2, 20));
        Host.idle(200);
        return themes;
    }

    /** Home -> Love -> first template (the new one, "Love 2") -> preview screen. */
    ActivityController<MagicStatusPreviewActivity> openPreview() throws Exception {
        MagicStatusMVTheme2Activity themes = openThemes(tapLove(openHome()));
        RecyclerView list = themes.findViewById(R.id.rvCatWise);
        // The click goes to the thumbnail image inside the row, not to the row view itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgThumb).performClick();
        Intent preview = started(themes, MagicStatusPreviewActivity.class);
        assertNotNull(preview);
        return Robolectric.buildActivity(MagicStatusPreviewActivity.class, preview).setup();
    }

    /** "Create video" on the preview: the maker's intent once the template is there. */
    Intent createVideo(MagicStatusPreviewActivity preview) throws Exception {
        preview.findViewById(R.id.btnCreateVideo).performClick();
        Host.idle(600);
        // One-element array so the lambda can hand the found intent out, since a lambda cannot
        // assign a local variable.
        Intent[] maker = new Intent[1];
        // The maker starts only once the template is on the device, which can mean a download, so
        // this polls for up to 20 seconds.
        assertTrue(Host.waitUntil(() -> (maker[0] = started(preview, MagicStatusMakerMVActivity.class)) != null, 20));
        return maker[0];
    }

    ActivityController<MagicStatusMakerMVActivity> openMaker() throws Exception {
        return buildMaker(createVideo(openPreview().get()));
    }

    ActivityController<MagicStatusMakerMVActivity> buildMaker(Intent intent) throws Exception {
        // the host's MediaPlayer knows the template's background video (the maker reads its length)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app.coverPath, "background_video.mp4").getPath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<MagicStatusMakerMVActivity> maker = Robolectric.buildActivity(MagicStatusMakerMVActivity.class, intent).setup();
        RecyclerView slots = maker.get().findViewById(R.id.recyclePhotos);
        // Two laid-out slot children match the template's two image slots (columnCount 2
        // elsewhere), and they must exist before tests click their view holders.
        assertTrue(Host.waitUntil(() -> slots.getAdapter() != null && slots.getChildCount() == 2, 20));
        assertEquals(2000, maker.get().videoDuration);
        return maker;
    }

    /** Two photos in the device's "Camera" bucket (red 320x480, blue 480x320). */
    void addPhotos() throws Exception {
        File dir = new File(MediaUtils.storageRoot, "DCIM/Camera");
        dir.mkdirs();
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            // i = 0 gives a red 320x480 portrait photo, i = 1 a blue 480x320 landscape one.
            Bitmap bmp = Bitmap.createBitmap(i == 0 ? 320 : 480, i == 0 ? 480 : 320, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(colors[i]);
            File f = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            // Dates 1000 and 2000 ms make the blue photo the newer, so with newest first it is
            // grid index 0 and the red one index 1.
            media.addImage(f.getAbsolutePath(), "Camera", 1000L * (i + 1));
        }
    }

    /** On the picker, the photo at grid index i goes to the crop screen, is cropped (or blurred) and handed back. */
    Intent cropPhoto(MagicStatusSelectPhotosActivity picker, int i, boolean blur) {
        RecyclerView grid = picker.findViewById(R.id.recycleFolderRight);
        // The tile's mView1 child is the click target that opens the crop screen.
        grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mView1).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(StatusActivityCrop.class.getName(), crop.intent.getComponent().getClassName());
        // Request codes seen in these tests: 300 for crop, 303 for the photo picker, 201 for the
        // song list.
        assertEquals(300, crop.requestCode);
        StatusActivityCrop cropper = Robolectric.buildActivity(StatusActivityCrop.class, crop.intent).setup().get();
        if (blur) {
            // txtFullImg takes the full-image option instead of a plain crop; 300 ms of clock lets
            // it finish before Done.
            cropper.findViewById(R.id.txtFullImg).performClick();
            Host.idle(300);
        }
        cropper.findViewById(R.id.btnDone).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        // Robolectric does not deliver a finished activity's result to its caller, so the picker
        // receives the crop screen's result here.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, result);
        return result;
    }

    /** Fills both slots of the maker through the picker and the crop screen. */
    void fillSlots(ActivityController<MagicStatusMakerMVActivity> maker) throws Exception {
        RecyclerView slots = maker.get().findViewById(R.id.recyclePhotos);
        // One tap on slot 0 opens a single picker visit in which both photos are cropped.
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(maker.get()).getNextStartedActivityForResult();
        // The maker is paused while the picker is in front and resumed after, as on a device.
        maker.pause();
        MagicStatusSelectPhotosActivity picker = Robolectric.buildActivity(MagicStatusSelectPhotosActivity.class, pick.intent).setup().get();
        cropPhoto(picker, 0, false);
        cropPhoto(picker, 1, false);
        picker.findViewById(R.id.imgDone).performClick();
        assertTrue(picker.isFinishing());
        // The picker's own result is not forwarded; a cancelled result is enough here, and the
        // photo test finds the crops in the maker's selectedFiles once it resumes.
        shadowOf(maker.get()).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        maker.resume();
        Host.idle(300);
    }

    @Test
    public void categoryOpensItsTemplateListAndSwipeReloadsBothHomeLists() throws Exception {
        MainFraTemp home = openHome();
        Intent intent = tapLove(home);
        assertEquals("1", intent.getStringExtra("cat_id"));
        assertEquals("Love", intent.getStringExtra("name"));
        MagicStatusMVTheme2Activity themes = openThemes(intent);
        RecyclerView list = themes.findViewById(R.id.rvCatWise);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtName);
        assertEquals("Love 2", first.getText().toString()); // the new one first
        assertEquals("Love", ((TextView) themes.findViewById(R.id.txtCatName)).getText().toString());
        Host.snap(themes, "magic-1-themes");

        RecyclerView categories = home.findViewById(R.id.rvCategory), templates = home.findViewById(R.id.rvTrending);
        RecyclerView.Adapter oldCategories = categories.getAdapter(), oldTemplates = templates.getAdapter();
        SwipeRefreshLayout refresh = home.findViewById(R.id.layrefresh);
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a swipe would.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        // The reload is done when both adapters have been replaced by new instances and the
        // spinner has stopped.
        assertTrue(Host.waitUntil(() -> categories.getAdapter() != oldCategories && templates.getAdapter() != oldTemplates
                && !refresh.isRefreshing(), 20));
        // After the reload the server's content gives 3 categories and 4 templates.
        assertEquals(3, count(categories));
        assertEquals(4, count(templates));
    }

    @Test
    public void previewSharesTheVideoAndCreateOpensTheMakerWithItsSlotsAlsoOfflineAgain() throws Exception {
        ActivityController<MagicStatusPreviewActivity> controller = openPreview();
        MagicStatusPreviewActivity preview = controller.get();
        assertTrue(preview.videoUrl.endsWith("/mv/videos/love_2.mp4"));
        Host.snap(preview, "magic-2-preview");

        preview.findViewById(R.id.imgSharemagic).performClick();
        Intent[] chooser = new Intent[1];
        // The chooser starts only after the video has been fetched, so it is polled for.
        assertTrue(Host.waitUntil(() -> (chooser[0] = shadowOf(preview).getNextStartedActivity()) != null, 20));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(preview.getPackageName() + ".fileprovider", stream.getAuthority());
        File shared = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                "MagicalVideo/love_2.mp4");
        // The shared copy in Downloads/MagicalVideo must match the server's file byte for byte in
        // length.
        assertEquals(new File(ContentServer.running.dataDir, "mv/videos/love_2.mp4").length(), shared.length());

        Intent maker = createVideo(preview);
        assertNotNull(maker);
        File template = new File(app.coverPath);
        assertTrue(new File(template, "python.json").isFile());
        assertTrue(new File(template, "background_video.mp4").isFile());
        // Two image slots for this template, the count the maker screen shows below.
        assertEquals(2, app.columnCount);

        // later visits, offline: the template on the device is used as it is, with the same slots
        controller.pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) preview.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so later visits must work from the template already on the device.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int visit = 2; visit <= 3; visit++) {
            // Built with no intent at all; each offline visit must still reach the maker with the
            // same two slots.
            MagicStatusPreviewActivity again = Robolectric.buildActivity(MagicStatusPreviewActivity.class).setup().get();
            assertNotNull(createVideo(again));
            assertEquals(2, app.columnCount);
        }
        // The maker intent from the first, online visit still opens a working maker after the
        // offline visits.
        MagicStatusMakerMVActivity screen = buildMaker(maker).get();
        assertEquals("This requires 2 images", ((TextView) screen.findViewById(R.id.txtTotals)).getText().toString());
        Host.snap(screen, "magic-2-maker");
    }

    @Test
    public void photosFromTheDeviceAreCroppedToTheSlotSizeAndTooFewAreRefused() throws Exception {
        addPhotos();
        ActivityController<MagicStatusMakerMVActivity> maker = openMaker();
        RecyclerView slots = maker.get().findViewById(R.id.recyclePhotos);
        // Tapping the second slot opens the picker with request code 303.
        slots.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(maker.get()).getNextStartedActivityForResult();
        assertEquals(MagicStatusSelectPhotosActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(303, pick.requestCode);
        maker.pause();
        MagicStatusSelectPhotosActivity picker = Robolectric.buildActivity(MagicStatusSelectPhotosActivity.class, pick.intent).setup().get();
        // One folder on the left (the Camera bucket) and its two photos on the right.
        assertEquals(1, count(picker.findViewById(R.id.recycleFolderLeft)));
        assertEquals(2, count(picker.findViewById(R.id.recycleFolderRight)));
        Host.snap(picker, "magic-3-photos");

        Intent result = cropPhoto(picker, 1, false); // newest first: the second tile is the red photo
        File cropped = new File(result.getStringExtra("cropUrl"));
        // Crops are written into MediaUtils.cropDir.
        assertTrue(cropped.getParentFile().equals(MediaUtils.cropDir));
        Bitmap bmp = BitmapFactory.decodeFile(cropped.getPath());
        // 160x240 is the slot size; the red 320x480 photo has the same 2:3 shape and is halved, so
        // its centre (80,120) stays red.
        assertEquals(160, bmp.getWidth());
        assertEquals(240, bmp.getHeight());
        assertTrue(Color.red(bmp.getPixel(80, 120)) > 200 && Color.blue(bmp.getPixel(80, 120)) < 50);
        // The counter shows photos picked so far, 1 of the 2 needed.
        assertEquals("1", ((TextView) picker.findViewById(R.id.txtTotal)).getText().toString());

        picker.findViewById(R.id.imgDone).performClick();
        // Done with one of two photos is refused with a toast and the picker stays open.
        assertEquals("Please Select 2 Images", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // The blue landscape photo, taken with the full-image option, still comes out at the
        // 160x240 slot size.
        Intent blurred = cropPhoto(picker, 0, true);
        Bitmap full = BitmapFactory.decodeFile(blurred.getStringExtra("cropUrl"));
        assertEquals(160, full.getWidth());
        assertEquals(240, full.getHeight());
        RecyclerView grid = picker.findViewById(R.id.recycleFolderRight);
        // A third pick once both slots are filled only shows a toast; the loop then checks no crop
        // screen was started for it.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mView1).performClick();
        assertEquals("No More Photos Select", ShadowToast.getTextOfLatestToast()); // all slots have a photo
        for (ShadowActivity.IntentForResult next; (next = shadowOf(picker).getNextStartedActivityForResult()) != null; ) {
            assertFalse(next.intent.toString(), next.intent.getComponent().getClassName().equals(StatusActivityCrop.class.getName()));
        }
        picker.findViewById(R.id.imgDone).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(maker.get()).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        maker.resume();
        assertEquals(2, maker.get().selectedFiles.size());
        // The first entry is the red photo cropped first, even though the picker was opened from
        // slot 1.
        assertEquals(cropped.getPath(), maker.get().selectedFiles.get(0));
    }

    @Test
    public void songListHandsTheChosenSongBackToTheMaker() throws Exception {
        ActivityController<MagicStatusMakerMVActivity> maker = openMaker();
        String song = addSong();
        MagicStatusAllSongListActivity songs = chooseSong(maker.get(), "Beat");
        // The list holds the tune bundled with the app and the song added to the device.
        assertEquals(2, songs.adapter.getCount()); // the bundled tune and the device's song
        assertTrue(songs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());
        // The chosen song's path comes back to the maker through MediaUtils.emptyText.
        assertEquals(song, MediaUtils.emptyText);
        assertEquals("Beat", ((TextView) maker.get().findViewById(R.id.txtCatName)).getText().toString());
    }

    /** A 3 s tone as a song in the device's music. */
    String addSong() throws Exception {
        File song = new File(MediaUtils.storageRoot, "Music/beat.mp3");
        song.getParentFile().mkdirs();
        // lavfi's sine source writes a 3 s 660 Hz tone straight to mp3, with no input file needed.
        Process ff = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin", "-f", "lavfi", "-i", "sine=f=660:d=3",
                song.getPath()).redirectErrorStream(true).start();
        // Output is drained before waitFor so ffmpeg cannot block on a full pipe; exit code 0 is
        // required.
        ff.getInputStream().readAllBytes();
        assertEquals(0, ff.waitFor());
        media.addAudio(song.getPath(), "Beat");
        return song.getPath();
    }

    /** The maker's song row -> song list; the row with the title is tapped. */
    MagicStatusAllSongListActivity chooseSong(MagicStatusMakerMVActivity maker, String title) {
        maker.findViewById(R.id.lnr).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(MagicStatusAllSongListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(201, pick.requestCode);
        MagicStatusAllSongListActivity songs = Robolectric.buildActivity(MagicStatusAllSongListActivity.class, pick.intent).setup().get();
        ListView list = songs.findViewById(R.id.listSongs);
        // A Robolectric ListView has no child rows until populateItems lays them out.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tvTitleGL)).getText().toString().equals(title)) {
                // The loop does not stop at the first match, so every row with this title is
                // tapped.
                list.getChildAt(i).performClick();
            }
        }
        Host.idle(600);
        // The song list's result is handed to the maker by hand, as with the other screens.
        shadowOf(maker).receiveResult(pick.intent, shadowOf(songs).getResultCode(), shadowOf(songs).getResultIntent());
        return songs;
    }

    @Test
    public void createVideoEncodesWithFfmpegAndOpensTheShareScreenForBothWatermarkAnswers() throws Exception {
        addPhotos();
        addSong();
        ActivityController<MagicStatusMakerMVActivity> maker = openMaker();
        maker.get().findViewById(R.id.imgCreateVideo).performClick();
        // With empty slots Create is refused with a toast and no dialog.
        assertEquals("Please Select All Image First!", ShadowToast.getTextOfLatestToast());

        // Two full encodes: one answering yes to the watermark dialog, one answering no after
        // choosing the device song.
        for (int answer : new int[] {R.id.imgyes, R.id.imgno}) {
            if (answer == R.id.imgno) chooseSong(maker.get(), "Beat"); // the song's branch of the template
            fillSlots(maker);
            MagicStatusMakerMVActivity screen = maker.get();
            screen.findViewById(R.id.imgCreateVideo).performClick();
            Dialog watermark = ShadowDialog.getLatestDialog();
            watermark.findViewById(answer).performClick();
            Host.idle(100);
            assertNotNull(screen.progressText);
            Intent[] share = new Intent[1];
            boolean[] progress = new boolean[1];
            assertTrue(waitTicking(() -> {
                // The regex needs a percentage that starts with 1 to 9, so "0%" alone does not
                // count as progress.
                progress[0] |= screen.progressText.getText().toString().matches("[1-9]\\d*%");
                return (share[0] = started(screen, MagicStatusMagicActivityShare.class)) != null;
            }, 60));
            assertTrue(progress[0]);
            // The share screen receives the output file's path in EXTRA_TEXT.
            File video = new File(share[0].getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(video.getPath(), video.length() > 0);
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                    "-of", "csv=p=0", video.getPath()).redirectErrorStream(true).start();
            String out = new String(probe.getInputStream().readAllBytes()).trim();
            assertEquals(out, 0, probe.waitFor());
            // ffprobe prints one csv line per stream, such as "video,160,240", so the video must
            // be at slot size and carry an audio stream.
            assertTrue(out, out.contains("video,160,240") && out.contains("audio"));
            assertTrue(screen.isFinishing());
            if (answer == R.id.imgyes) {
                // Answering yes finishes the maker, so a new one is built from its intent for the
                // second pass.
                maker = buildMaker(screen.getIntent());
                Thread.sleep(1000); // the output name has one-second resolution
            }
        }
    }

    @Test
    public void aFailedEncodeClosesTheProgressDialogAndOpensNoShareScreen() throws Exception {
        addPhotos();
        ActivityController<MagicStatusMakerMVActivity> maker = openMaker();
        fillSlots(maker);
        // With the background video deleted the encode has a missing input and fails.
        assertTrue(new File(app.coverPath, "background_video.mp4").delete()); // ffmpeg now fails on a missing input
        MagicStatusMakerMVActivity screen = maker.get();
        screen.findViewById(R.id.imgCreateVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgyes).performClick();
        Host.idle(100);
        assertTrue(screen.progressDialog.isShowing());
        // The failure is seen through the "Encode failed" message logged under the BackGround tag.
        assertTrue(waitTicking(() -> ShadowLog.getLogsForTag("BackGround").stream().anyMatch(l -> l.msg.startsWith("Encode failed")), 30));
        Host.idle(100);
        // After the failure the progress dialog is closed and the maker stays open with no share
        // screen started.
        assertFalse(screen.progressDialog.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(null, started(screen, MagicStatusMagicActivityShare.class));
    }

    @Test
    public void shareScreenPlaysTheVideoAndSendsItOrAsksToInstall() throws Exception {
        File video = new File(MediaUtils.booVideoDir, "video_test.mp4");
        video.getParentFile().mkdirs();
        // A 1 s red 160x240 clip in booVideoDir, in the yuv420p pixel format.
        Process ff = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin", "-f", "lavfi", "-i", "color=c=red:s=160x240:d=1",
                "-pix_fmt", "yuv420p", video.getPath()).redirectErrorStream(true).start();
        ff.getInputStream().readAllBytes();
        assertEquals(0, ff.waitFor());
        // The shadow player needs the clip's length registered, here 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent intent = new Intent(app, MagicStatusMagicActivityShare.class);
        intent.putExtra(Intent.EXTRA_TEXT, video.getPath());
        intent.putExtra("backFromGallery", false);
        MagicStatusMagicActivityShare share = Robolectric.buildActivity(MagicStatusMagicActivityShare.class, intent).setup().get();
        // the display's compositor hands the player's TextureView its surface
        VideoPlayer.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 240);
        assertTrue(Host.waitUntil(() -> share.videoPlayer.currentState == 2, 10));
        assertTrue(VideoPlayer.getInstance().mediaPlayer.isPlaying());
        Host.snap(share, "magic-6-share");

        share.findViewById(R.id.imgWhatsappmagic).performClick();
        // No WhatsApp package is installed, so its button only shows a toast.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a package named com.facebook.katana makes the Facebook button send straight
        // to that package through the fileprovider URI.
        shadowOf(share.getPackageManager()).installPackage(facebook);
        share.findViewById(R.id.imgFbmagic).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(share.getPackageName() + ".fileprovider", stream.getAuthority());

        share.findViewById(R.id.imgShareAllmagic).performClick();
        send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share-all button leaves the package unset, so the chooser offers any app.
        assertEquals(null, send.getPackage());

        share.findViewById(R.id.imgSharemagic).performClick();
        // On this screen imgSharemagic starts the home screen.
        assertNotNull(started(share, MainFraTemp.class));
    }
}
