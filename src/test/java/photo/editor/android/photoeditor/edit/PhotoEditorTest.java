/*
 * Tests for the editor's entry and exit paths. It opens a picked photo and then the tool chosen on
 * the home screen, opens a photo shared by another app, saves on Done, and drives the share
 * screen's buttons. Photos pass between screens through the static fields
 * MainActivity.selectedBitmap and Body_PhotoEditor.editedBitmap, and the tool to open comes from
 * the "editpic" preference. Tests therefore set these before building the editor, and call
 * onResume directly when a result must be picked up.
 */
package photo.editor.android.photoeditor.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photo.editor.android.photoeditor.DeviceMedia;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.body.ShareActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Starts the editor as MainActivity does after a pick for the tool at position editpic. */
    static Body_PhotoEditor openEditor(Context app, Bitmap picked, int editpic) {
        // commit writes synchronously, so the value is stored before the editor's onCreate reads
        // it.
        app.getSharedPreferences("editor", Context.MODE_PRIVATE).edit().putInt("editpic", editpic).commit();
        MainActivity.selectedBitmap = picked;
        // ACTION_MAIN keeps the editor on the picked-photo path rather than the shared-stream path
        // used by share().
        Intent intent = new Intent(app, Body_PhotoEditor.class).setAction(Intent.ACTION_MAIN);
        return Robolectric.buildActivity(Body_PhotoEditor.class, intent).setup().get();
    }

    /** Another app shares the file (a media-store row) to the editor. */
    static Body_PhotoEditor share(File file) {
        // Registers the file as a media-store image and shares its content uri, so the editor must
        // resolve the uri rather than read a path.
        Uri uri = DeviceMedia.install().addImage(file.getPath(), "Shared", 1000);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        return Robolectric.buildActivity(Body_PhotoEditor.class, send).setup().get();
    }

    static Bitmap shown(ImageView v) {
        // Assumes the view holds a BitmapDrawable. Any other drawable fails with a
        // ClassCastException.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void opensPickedPhotoThenTheToolChosenOnTheHomeScreenAndCompareShowsTheOriginal() throws Exception {
        Context app = Host.start();
        Bitmap picked = solid(40, 30, Color.RED);
        // positions of MainActivity.editIcons
        Class<?>[] tools = {Body_CBSSActivity.class, Body_CropActivity.class, Body_OrientationActivity.class,
                Body_EffectsActivity.class, Body_OverlaysActivity.class, Body_BorderActivity.class,
                Body_FramesActivity.class, Body_StickerActivity.class, Body_TextActivity.class};
        for (int p = 0; p < tools.length; p++) {
            Body_PhotoEditor editor = openEditor(app, picked, p);
            Host.idle(20);
            assertEquals(tools[p].getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
        // "edit" opens no tool
        Body_PhotoEditor editor = openEditor(app, picked, 9);
        Host.idle(20);
        // Position 9 is past the last tool, so the editor shows the photo without starting
        // anything.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        // The editor shows the very bitmap object it was given, not a copy.
        assertSame(picked, shown(editor.imageView));

        // a tool came back with a result: the editor shows it, compare shows the original while held
        Body_PhotoEditor.editedBitmap = solid(20, 30, Color.BLUE);
        // Called directly because resuming is when the editor picks up a result that a tool left
        // in editedBitmap.
        editor.onResume();
        assertSame(Body_PhotoEditor.editedBitmap, shown(editor.imageView));
        touch(editor.compareView, MotionEvent.ACTION_DOWN);
        // While the press is held the original picked photo is shown; on release the edited one
        // returns.
        assertSame(picked, shown(editor.imageView));
        touch(editor.compareView, MotionEvent.ACTION_UP);
        assertSame(Body_PhotoEditor.editedBitmap, shown(editor.imageView));
    }

    @Test
    public void opensAPhotoSharedByAnotherApp() throws Exception {
        // Position 9 makes sure the shared photo is shown without a tool opening afterwards, which
        // is checked at the end.
        Host.start().getSharedPreferences("editor", Context.MODE_PRIVATE).edit().putInt("editpic", 9).commit();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/shared.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(60, 40, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Body_PhotoEditor editor = share(photo);

        assertTrue(!editor.isFinishing());
        Bitmap shown = shown(editor.imageView);
        // A shared photo becomes the edited bitmap itself, so later tools and Done work on it.
        assertSame(Body_PhotoEditor.editedBitmap, shown);
        // scaled to the screen keeping the 3:2 shape, green kept
        assertEquals(1.5f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The back button is hidden when the editor was opened from a share.
        assertEquals(View.GONE, editor.backButton.getVisibility());
        Host.idle(20);
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void doneSavesTheEditedPhotoAndTheShareScreenSharesIt() throws Exception {
        Context app = Host.start();
        // Installed before the save so that the media-store row written on Done can be queried
        // below.
        DeviceMedia media = DeviceMedia.install();
        Body_PhotoEditor editor = openEditor(app, solid(40, 30, Color.RED), 9);
        Body_PhotoEditor.editedBitmap = solid(30, 20, Color.BLUE);
        editor.onResume();

        editor.doneButton.performClick();
        // Saving finishes the editor later than the click, so the test polls until it finishes
        // instead of asserting at once.
        assertTrue(Host.waitUntil(editor::isFinishing, 10));

        File saved = new File(editor.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.save_folder_name)),
                saved.getParentFile());
        Bitmap back = BitmapFactory.decodeFile(saved.getPath());
        // Saved at the edited bitmap's own 30-pixel width, not scaled.
        assertEquals(30, back.getWidth());
        assertEquals(Color.BLUE, back.getPixel(5, 5));
        // Exactly one media-store row must match the saved path in _data.
        try (Cursor c = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data=?",
                new String[]{saved.getAbsolutePath()}, null)) {
            assertEquals(1, c.getCount());
        }
        Intent toShare = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());
        // The "uri" extra carries a plain file path, not a content uri.
        assertEquals(saved.getAbsolutePath(), toShare.getStringExtra("uri"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        // The preview is loaded after the screen is set up, so the test polls until it appears.
        assertTrue(Host.waitUntil(() -> share.previewImage.getDrawable() != null, 10));
        share.findViewById(R.id.btn_share_whatsapp).performClick();
        // No such app is installed in this test, so the app-specific share button only shows a
        // toast.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.btn_share_all).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file goes out as a content uri under the app's FileProvider authority, and
        // the resolver must be able to open it.
        assertEquals("photo.editor.android.photoeditor.fileprovider", stream.getAuthority());
        assertNotNull(app.getContentResolver().openInputStream(stream));

        // home asks once for a rating; "later" goes home
        share.findViewById(R.id.btn_home).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(10);
        // The negative answer to the rating dialog still goes to the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingToAnInstalledAppSendsTheSavedFileToThatApp() throws Exception {
        Context app = Host.start();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package makes the package manager report that app as installed.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        File saved = new File(app.getExternalFilesDir(null), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            solid(10, 10, Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ShareActivity.class).putExtra("uri", saved.getAbsolutePath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        share.findViewById(R.id.btn_share_whatsapp).performClick();

        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send is addressed to that package directly, not through a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(app.getContentResolver().openInputStream(stream));
    }

    @Test
    public void aSharedStreamThatIsNoImageClosesTheEditorWithAnErrorEvenAfterAGoodShare() throws Exception {
        Context app = Host.start();
        // A good share runs first in the same test, leaving editedBitmap set. The bad share below
        // must still fail instead of showing that earlier photo.
        opensAPhotoSharedByAnotherApp();
        File notImage = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            out.write("not an image".getBytes());
        }

        Body_PhotoEditor editor = share(notImage);

        // A stream that does not decode as an image closes the editor and shows the error text.
        assertTrue(editor.isFinishing());
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
