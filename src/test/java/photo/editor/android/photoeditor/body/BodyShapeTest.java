/*
 * Drives BodyShapeActivity, the body-shape hub, the way MainActivity starts it. openHub sets
 * MainActivity's static screen width and selected bitmap, and stores the tool number in the
 * "editor" preferences, all before the activity is built. The first test checks the photo shown,
 * the six-entry tool list, the working file at BodyImageUtils.savedImagePath and the automatic
 * opening of the chosen tool. The second checks that Save writes a file into the save folder and
 * hands its path to ShareActivity.
 */
package photo.editor.android.photoeditor.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.bodyshape.BodyImageUtils;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.MainActivity;
import photo.editor.android.photoeditor.R;

/** The body-shape hub, reached from MainActivity with the picked photo in selectedBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BodyShapeTest {

    /** A photo in four solid quarters: red, green / blue, yellow. */
    static Bitmap quarters() {
        Bitmap b = Bitmap.createBitmap(240, 360, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // The colour index is (y / 180) * 2 + x / 120, so (0,0) picks 0 red, (130,0) picks 1
        // green, (0,200) picks 2 blue and (130,200) picks 3 yellow.
        for (int y = 0; y < 360; y++) for (int x = 0; x < 240; x++) b.setPixel(x, y, colors[(y / 180) * 2 + x / 120]);
        return b;
    }

    /** Does what MainActivity does before it opens the hub: the photo, the tool chosen on the home screen. */
    static BodyShapeActivity openHub(Bitmap picked, int shapepic) throws Exception {
        Application app = Host.start();
        // At this configuration the display is 360 dp at density 2, 720 px wide, and the static
        // width is that minus dpToPx(app, 4).
        MainActivity.screenWidth = app.getResources().getDisplayMetrics().widthPixels - BodyImageUtils.dpToPx(app, 4);
        MainActivity.selectedBitmap = picked;
        // commit() writes synchronously, so the tool number is stored before the hub is built.
        app.getSharedPreferences("editor", 0).edit().putInt("shapepic", shapepic).commit();
        BodyShapeActivity hub = Robolectric.buildActivity(BodyShapeActivity.class).setup().get();
        Host.idle(50);
        return hub;
    }

    @Test
    public void showsThePickedPhotoListsSixToolsAndOpensTheToolChosenOnTheHomeScreen() throws Exception {
        Bitmap picked = quarters();
        BodyShapeActivity hub = openHub(picked, 4);

        assertSame(picked, ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.iv_mainimg)).getDrawable()).getBitmap());
        RecyclerView tools = hub.findViewById(R.id.rv_mainbodyedit_tool);
        assertEquals(6, tools.getAdapter().getItemCount());
        assertEquals("Manual", ((TextView) tools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_bodytool_name)).getText());
        // the working image the tools edit is the picked photo
        assertTrue(picked.sameAs(BitmapFactory.decodeFile(BodyImageUtils.savedImagePath)));
        // "Height" (4) was chosen on the home screen: the hub opens it by itself
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(HeightActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void saveWritesTheImageToTheSaveFolderAndOpensTheShareScreen() throws Exception {
        BodyShapeActivity hub = openHub(quarters(), 6);
        // Tool number 6 opens nothing by itself, so the only activity started below comes from
        // Save.
        assertEquals(null, shadowOf(hub).getNextStartedActivity());

        hub.findViewById(R.id.txt_save).performClick();
        assertTrue(Host.waitUntil(hub::isFinishing, 20));

        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("uri"));
        // The "uri" extra carries a plain file path, which must lie directly in the save folder
        // under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), hub.getString(R.string.save_folder_name)), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        int w = image.getWidth(), h = image.getHeight();
        // Sampling at the quarter centres keeps the check valid whatever size the image was saved
        // at.
        assertEquals(Color.RED, image.getPixel(w / 4, h / 4));
        assertEquals(Color.YELLOW, image.getPixel(3 * w / 4, 3 * h / 4));
    }
}
