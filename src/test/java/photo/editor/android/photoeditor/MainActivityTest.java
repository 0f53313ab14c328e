/*
 * Drives MainActivity under Robolectric from the outside, as a user and the system would. hub()
 * prepares the host and builds a resumed activity. The helpers make solid-colour JPEGs, tap list
 * rows, and answer the image picker with a file. Results are checked through the "editor"
 * preferences, the request codes and the static MainActivity.selectedBitmap. Each test pops
 * started activities in order from the shadow, so a test must consume the intents in the order the
 * hub started them.
 */
package photo.editor.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.appslist.AppsAdapter;

import photo.editor.android.photoeditor.AppsList.AppsListActivity;
import photo.editor.android.photoeditor.body.BodyShapeActivity;
import photo.editor.android.photoeditor.body.ShapeEditActivity;
import photo.editor.android.photoeditor.body.ShareActivity;
import photo.editor.android.photoeditor.collage.CollagePhotoSelector;
import photo.editor.android.photoeditor.edit.Body_EffectsActivity;
import photo.editor.android.photoeditor.edit.Body_PhotoEditor;

/** MainActivity, the photo-editor hub: its bottom buttons, both tool lists, the camera, the gallery and the apps list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    /** The hub as the home card "photo editor" starts it (no extras). */
    static ActivityController<MainActivity> hub() throws Exception {
        // Host.start must run before the activity is built, because it grants the permissions and
        // starts the content server that the screens reach during setup.
        Application app = Host.start();
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // lists are laid out and can be tapped.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /** A solid-colour JPEG, as a photo on the device. */
    static File jpeg(File file, int w, int h, int color) throws Exception {
        // The parent folder may not exist yet, for example Pictures under a fresh external storage
        // folder.
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 95, which is why assertPicked compares colours with a
            // tolerance rather than exactly.
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void tapItem(MainActivity hub, int listId, int position) {
        RecyclerView list = hub.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be one that is visible on the resumed screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Answers the system image picker the hub opened with a file, and returns the screen the hub then started. */
    static Intent pick(Activity hub, int requestCode, File image) {
        // Each call takes the next pending start-for-result, so this must be the first one the hub
        // made after the tap.
        ShadowActivity.IntentForResult picker = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(requestCode, picker.requestCode);
        shadowOf(hub).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Returns the screen the hub started while handling the result, or null if it started
        // none.
        return shadowOf(hub).getNextStartedActivity();
    }

    static void assertPicked(int color) {
        Bitmap picked = MainActivity.selectedBitmap;
        assertNotNull(picked);
        // 720 x 1280 px screen: the image is fitted in 712 x (1062 - 300) px, keeping its 4:3 shape
        assertEquals(712, picked.getWidth());
        // A 400 x 300 photo fitted to width 712 gets a height of 712 * 300 / 400 = 534, which fits
        // inside the 762 px height.
        assertEquals(534, picked.getHeight());
        // (356, 267) is the centre of the 712 x 534 bitmap, away from any edge effects of the
        // scaling.
        int px = picked.getPixel(356, 267);
        // Only red and blue are compared, with a tolerance of 8 for the JPEG loss. This is enough
        // to tell red, green and blue photos apart.
        assertTrue(Math.abs(Color.red(px) - Color.red(color)) < 8 && Math.abs(Color.blue(px) - Color.blue(color)) < 8);
    }

    /**
     * -1 means the key was never written, which keeps it distinct from any value a button stores.
     */
    static int editor(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("editor", Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void bottomButtonsStartTheirScreens() throws Exception {
        MainActivity hub = hub().get();
        Host.snap(hub, "mainactivity");
        hub.findViewById(R.id.effectbtn).performClick();
        // The effects and edit buttons both open the picker with request code 2, and they differ
        // only in the editpic value they store.
        assertEquals(2, shadowOf(hub).getNextStartedActivityForResult().requestCode);
        assertEquals(3, editor("editpic"));
        hub.findViewById(R.id.editbtn).performClick();
        assertEquals(2, shadowOf(hub).getNextStartedActivityForResult().requestCode);
        assertEquals(9, editor("editpic"));
        hub.findViewById(R.id.bodybtn).performClick();
        // The body button uses request code 1, and it also writes the "bodylay" marker to the
        // default preferences.
        assertEquals(1, shadowOf(hub).getNextStartedActivityForResult().requestCode);
        assertEquals(6, editor("shapepic"));
        assertEquals("bodylay", PreferenceManager.getDefaultSharedPreferences(hub).getString("select_item", null));

        hub.findViewById(R.id.beautybtn).performClick();
        // The Play Store developer page is built from the developer_name string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + hub.getString(R.string.developer_name),
                shadowOf(hub).getNextStartedActivity().getDataString());
        hub.findViewById(R.id.collagebtn).performClick();
        assertEquals(CollagePhotoSelector.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.gallerybtn).performClick();
        assertEquals(MyGalleryActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.adgiftiv).performClick();
        assertEquals(AppsListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Back on the hub finishes it rather than starting another screen.
        hub.findViewById(R.id.btBack).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void anEditToolPickOpensThePhotoEditorOnThatTool() throws Exception {
        MainActivity hub = hub().get();
        File photo = jpeg(new File(hub.getCacheDir(), "pick.jpg"), 400, 300, Color.RED);

        // The fourth row of the edit tool list stores its index, 3, as editpic before opening the
        // picker.
        tapItem(hub, R.id.photoeditrv, 3);
        Intent editor = pick(hub, 2, photo);
        assertEquals(Body_PhotoEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, editor("editpic"));
        assertPicked(Color.RED);

        // The editor is built from the exact intent the hub started, so it sees the same extras.
        Body_PhotoEditor screen = Robolectric.buildActivity(Body_PhotoEditor.class, editor).setup().get();
        // 100 ms lets the editor's posted work run, after which it moves on by itself to the
        // effects screen.
        Host.idle(100);
        assertEquals(Body_EffectsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBodyShapePickOpensTheBodyEditorAndTheHubSurvivesTheReturn() throws Exception {
        ActivityController<MainActivity> controller = hub();
        MainActivity hub = controller.get();
        File photo = jpeg(new File(hub.getCacheDir(), "body.jpg"), 400, 300, Color.BLUE);

        // The third row of the body list stores its index, 2, as shapepic.
        tapItem(hub, R.id.bodyeditrv, 2);
        Intent body = pick(hub, 1, photo);
        assertEquals(BodyShapeActivity.class.getName(), body.getComponent().getClassName());
        assertEquals(2, editor("shapepic"));
        assertPicked(Color.BLUE);
        // The hub is paused and stopped, as it would be behind the body editor, so that restart
        // and resume below can follow.
        controller.pause().stop();

        BodyShapeActivity screen = Robolectric.buildActivity(BodyShapeActivity.class, body).setup().get();
        Host.idle(100);
        Intent hip = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShapeEditActivity.class.getName(), hip.getComponent().getClassName());
        // The body editor moves straight on to the shape editor with "HIP" in its From extra.
        assertEquals("HIP", hip.getStringExtra("From"));

        // back on the hub ("selected_body" was written as an int), then on to the other list
        controller.restart().resume();
        // The first row of the other list still opens the picker with code 2 after the return.
        tapItem(hub, R.id.photoeditrv, 0);
        assertEquals(2, shadowOf(hub).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theCameraPhotoOpensTheBodyEditorAlsoWhenTheHubWasRecreatedMeanwhile() throws Exception {
        // The provider must be installed before the camera tap, so that the hub's insert of the
        // output row reaches it.
        DeviceMedia.install();
        ActivityController<MainActivity> controller = hub();
        MainActivity hub = controller.get();
        hub.findViewById(R.id.camerabtn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera uses request code 3, separate from the two picker codes.
        assertEquals(3, camera.requestCode);
        // the camera writes the photo to the file of the media-store row it was given
        Uri row = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(row);
        File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/temp.jpg");
        ContentValues data = new ContentValues();
        data.put(MediaStore.Images.Media.DATA, shot.getPath());
        // This points the row at a file under external storage. The JPEG is written next, before
        // the result comes back.
        hub.getContentResolver().update(row, data, null, null);
        jpeg(shot, 400, 300, Color.GREEN);
        // recreate() destroys the hub and builds a new instance, so the result below reaches an
        // instance other than the one that started the camera.
        hub = controller.recreate().get();
        // No data intent is given, as a camera writing to EXTRA_OUTPUT returns. The hub has to
        // find the photo through the row it created.
        shadowOf(hub).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent body = shadowOf(hub).getNextStartedActivity();
        assertEquals(BodyShapeActivity.class.getName(), body.getComponent().getClassName());
        // The camera path passes isTattoo as 0 to the body editor.
        assertEquals(0, body.getIntExtra("isTattoo", -1));
        assertPicked(Color.GREEN);
    }

    @Test
    public void theGalleryListsTheSavedImagesAndOpensOneOnTap() throws Exception {
        MainActivity hub = hub().get();
        // The saved-images folder lies under this test's external storage, so it holds only the
        // two files written here.
        File folder = new File(Environment.getExternalStorageDirectory(), hub.getString(R.string.save_folder_name));
        File first = jpeg(new File(folder, "a.jpg"), 64, 64, Color.RED);
        jpeg(new File(folder, "b.jpg"), 64, 64, Color.BLUE);

        hub.findViewById(R.id.gallerybtn).performClick();
        MyGalleryActivity gallery = Robolectric.buildActivity(MyGalleryActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_mygallery);
        // Two files give two grid cells.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Thumbnails are decoded off the main thread, so the loop keeps running the looper until
        // the second cell shows a drawable.
        assertTrue(Host.waitUntil(() -> {
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(1);
            return cell != null && ((MyGalleryActivity.GalleryAdapter.GalleryViewHolder) cell).imageView.getDrawable() != null;
        }, 20));
        Host.snap(gallery, "mygallery");

        // The grid's order of paths is not fixed by the test, so the cell for a.jpg is looked up
        // by its absolute path.
        int at = gallery.imagePaths.indexOf(first.getAbsolutePath());
        ((MyGalleryActivity.GalleryAdapter.GalleryViewHolder) grid.findViewHolderForAdapterPosition(at)).imageView.performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // The "uri" extra carries the plain absolute file path, not a content or file URI.
        assertEquals(first.getAbsolutePath(), open.getStringExtra("uri"));
    }

    @Test
    public void theAppsListShowsTheServersApps() throws Exception {
        MainActivity hub = hub().get();
        hub.findViewById(R.id.adgiftiv).performClick();
        AppsListActivity apps = Robolectric.buildActivity(AppsListActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        // The server's app list has three entries, and the list is filled only once the network
        // answer arrives.
        assertTrue(Host.waitUntil(() -> list.getAdapter().getItemCount() == 3, 20));
        assertEquals("com.example.videomaker", apps.appList.get(1).packageName);
        // The not-found text stays hidden once the list has entries.
        assertEquals(View.GONE, apps.notFoundText.getVisibility());
        // 500 ms lets the icons and any re-posting loaders move on before the screenshot, without
        // running the clock forever.
        Host.idle(500);
        Host.snap(apps, "appslist");
        ((AppsAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(1)).icon.performClick();
        Intent chooser = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("market://details?id=com.example.videomaker",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
