/*
 * Opens each of the hub's six body tools by a real tap on the hub's tool list and works it with
 * synthetic touches: the manual warp brushes, the oval and waist markers with their reshape
 * slider, the height lines and stretch, and the slim band. The helpers share one flow. openTool
 * builds the tool from the hub's own started intent, drag feeds down, move and up events, shot
 * waits out the brush circle before drawing a view, and changed counts differing pixels. Each test
 * ends with Done, which must finish the tool with RESULT_OK and rewrite the working image at
 * BodyImageUtils.savedImagePath.
 */
package photo.editor.android.photoeditor.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.bodyshape.BodyImageUtils;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.R;

/** The hub's six tools, each opened by tapping it in the hub's list, as the user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BodyToolsTest {

    /** Vertical stripes over a gradient, so any shift of pixels shows. */
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(240, 360, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 360; y++)
            for (int x = 0; x < 240; x++) b.setPixel(x, y, Color.rgb(x, (y * 255) / 360, (x / 6) % 2 * 255));
        return b;
    }

    /** Opens the hub with the photo, taps tool `position` in its list and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTool(int position) throws Exception {
        // Tool number 6 keeps the hub from opening a tool by itself, so the next started activity
        // is the tapped one.
        BodyShapeActivity hub = BodyShapeTest.openHub(photo(), 6);
        RecyclerView tools = hub.findViewById(R.id.rv_mainbodyedit_tool);
        // Scrolling first makes sure a view holder exists at that position before it is clicked.
        tools.scrollToPosition(position);
        Host.idle(50);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // Building from the hub's own intent gives the tool the same intent and extras the hub
        // sent.
        T tool = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        Host.idle(100);
        return tool;
    }

    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Presses at (x, y), moves by (dx, dy) in `steps` moves, lets go. */
    static void drag(View v, float x, float y, float dx, float dy, int steps) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // Move i lands i / steps of the way along, so the last move and the ACTION_UP both end at
        // (x + dx, y + dy); with dx 40 and 10 steps, each move adds 4 px.
        for (int i = 1; i <= steps; i++) touch(v, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** What the view shows once the brush circle has gone (it shows for 500 ms after a touch). */
    static Bitmap shot(View v) {
        Host.idle(600);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static int changed(Bitmap a, Bitmap b) {
        int n = 0;
        // b must be at least as large as a, since its pixels are read at a's coordinates.
        for (int y = 0; y < a.getHeight(); y++) for (int x = 0; x < a.getWidth(); x++) if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
        return n;
    }

    static Bitmap working() {
        return BitmapFactory.decodeFile(BodyImageUtils.savedImagePath);
    }

    static void assertDoneWithResult(Activity tool) throws Exception {
        tool.findViewById(R.id.iv_done).performClick();
        // Each poll idles 100 ms so the save behind Done can finish before isFinishing is checked
        // again.
        assertTrue(Host.waitUntil(() -> { Host.idle(100); return tool.isFinishing(); }, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
    }

    @Test
    public void manualBrushesWarpThePictureResetCompareSaveAndDone() throws Exception {
        FreeMoveActivity screen = openTool(0);
        ViewWarp warp = screen.warpView;
        float cx = warp.getWidth() / 2f, cy = warp.getHeight() / 2f;
        Bitmap plain = shot(warp);
        // Each brush starts from a reset picture and drags 40 px across the centre; the last pass
        // leaves the move brush applied for the erase check.
        for (int brush : new int[]{R.id.lay_zoomout, R.id.lay_zoomin, R.id.lay_move}) {
            screen.findViewById(R.id.lay_reset).performClick();
            screen.findViewById(brush).performClick();
            drag(warp, cx - 20, cy, 40, 0, 10);
            assertNotEquals(0, changed(shot(warp), plain));
        }
        int warped = changed(shot(warp), plain);
        screen.findViewById(R.id.lay_erase).performClick();
        drag(warp, cx - 20, cy, 40, 0, 10);
        // Erasing over the same stroke must undo part of the move warp, so fewer pixels differ
        // from the plain shot.
        assertTrue(changed(shot(warp), plain) < warped);
        screen.findViewById(R.id.lay_reset).performClick();
        assertEquals(0, changed(shot(warp), plain));

        // holding compare shows the original in place of the warp
        screen.findViewById(R.id.lay_zoomin).performClick();
        drag(warp, cx - 20, cy, 40, 0, 10);
        View compare = screen.findViewById(R.id.lay_compare);
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, screen.mainImage.getVisibility());
        assertEquals(View.GONE, warp.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, warp.getVisibility());

        // save: a PNG in DCIM/Best Body Shape, and a message that says where
        screen.findViewById(R.id.iv_save).performClick();
        assertTrue(Host.waitUntil(() -> { Host.idle(200); return ShadowToast.getTextOfLatestToast() != null; }, 20));
        File png = new File(screen.savedPath);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(" " + png.getPath()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Best Body Shape"), png.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        assertNotNull(BitmapFactory.decodeFile(png.getPath(), options));
        // outMimeType is read from the encoded file, so this checks the PNG encoding and not only
        // the file name.
        assertEquals("image/png", options.outMimeType);

        // done: the warped picture becomes the working image
        Bitmap before = working();
        assertDoneWithResult(screen);
        assertNotEquals(0, changed(working(), before));
    }

    @Test
    public void breastHipAndWaistMarkersMoveAndResizeAndTheSliderReshapesTheArea() throws Exception {
        for (int position = 1; position <= 3; position++) {
            ShapeEditActivity screen = openTool(position);
            // Tool 1 uses ovalView1, and tools 2 and 3 use waistView, each with its own
            // startButton handle.
            View marker = position == 1 ? screen.ovalView1 : screen.waistView;
            ImageView handle = position == 1 ? screen.ovalView1.startButton : screen.waistView.startButton;
            float x0 = marker.getTranslationX(), y0 = marker.getTranslationY(), scale0 = marker.getScaleX();
            // a finger on the marker's centre, moved in the screen's (parent's) coordinates
            drag((View) marker.getParent(), marker.getX() + marker.getWidth() / 2f, marker.getY() + marker.getHeight() / 2f, 15, 10, 1);
            // The translation must follow the 15 px, 10 px drag to within 1 px.
            assertEquals(x0 + 15, marker.getTranslationX(), 1);
            assertEquals(y0 + 10, marker.getTranslationY(), 1);
            // Dragging the handle 15 px up and left in 3 moves must shrink the marker.
            drag(handle, 100, 100, -15, -15, 3);
            assertTrue(marker.getScaleX() < scale0);

            screen.findViewById(R.id.txt_adjust).performClick();
            screen.adjustSeekBar.setProgress(12);
            // resultBitmap is not set at once, so the test polls for it.
            assertTrue(Host.waitUntil(() -> screen.resultBitmap != null, 20));
            Bitmap original = screen.originalBitmap, result = screen.resultBitmap;
            assertNotEquals(0, changed(result, original));
            // The corner pixel stays the same, so the reshape only touches the marked area.
            assertEquals(original.getPixel(0, 0), result.getPixel(0, 0));
            assertEquals(result, ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap());

            assertDoneWithResult(screen);
            assertTrue(working().sameAs(result));
        }
    }

    @Test
    public void heightLinesSetTheBandAndTheSliderStretchesIt() throws Exception {
        HeightActivity screen = openTool(4);
        Bitmap source = screen.sourceBitmap;
        // Each line is dragged from its current static y straight to 60 and 150 in one move.
        drag(screen.topLine, 0, HeightActivity.lineTopY, 0, 60 - HeightActivity.lineTopY, 1);
        drag(screen.bottomLine, 0, HeightActivity.lineBottomY, 0, 150 - HeightActivity.lineBottomY, 1);
        // The band height is read back from the statics after the drags.
        int top = HeightActivity.lineTopY, band = HeightActivity.lineBottomY - top;
        assertEquals(60, top);

        screen.findViewById(R.id.txt_adjust).performClick();
        screen.adjustSeek.setProgress(250);
        Bitmap upper = ((BitmapDrawable) screen.topImage.getDrawable()).getBitmap();
        Bitmap middle = ((BitmapDrawable) screen.centerImage.getDrawable()).getBitmap();
        Bitmap lower = ((BitmapDrawable) screen.bottomImage.getDrawable()).getBitmap();
        assertEquals(top, upper.getHeight());
        // Progress 250 adds half its value, 125 px, to the middle band, while the parts above and
        // below keep their source heights.
        assertEquals(band + 125, middle.getHeight());
        assertEquals(source.getHeight() - top - band, lower.getHeight());
        // The middle part's first row is the source row at the top line.
        assertEquals(source.getPixel(10, top), middle.getPixel(10, 0));

        // done saves what the screen shows: the lower part pushed down by the stretch
        Host.idle(50);
        // The lower part starts right under the stretched band, at top + band + 125.
        assertEquals(top + band + 125, screen.bottomImage.getTop());
        assertDoneWithResult(screen);
        // The working image is in the coordinates of the editor layout's parent, so the bottom
        // part's row 5 sits at the layout's offset plus the part's own top plus 5.
        assertEquals(lower.getPixel(10, 5), working().getPixel(screen.editorLayout.getLeft() + 10, screen.editorLayout.getTop() + screen.bottomImage.getTop() + 5));
    }

    @Test
    public void heightAdjustWithoutMovingTheLinesStillShowsThePicture() throws Exception {
        HeightActivity screen = openTool(4);
        screen.findViewById(R.id.txt_adjust).performClick();
        int shown = 0;
        for (ImageView part : new ImageView[]{screen.topImage, screen.centerImage, screen.bottomImage}) {
            assertNotNull(part.getDrawable());
            shown += ((BitmapDrawable) part.getDrawable()).getBitmap().getHeight();
        }
        // With no slider move, the three parts still add up to the source height plus 62, which is
        // 125 / 2 in integer division.
        assertEquals(screen.sourceBitmap.getHeight() + 125 / 2, shown);
    }

    @Test
    public void slimNarrowsTheBandBetweenItsLinesAndDoneKeepsIt() throws Exception {
        ThinActivity screen = openTool(5);
        Bitmap source = screen.sourceBitmap;
        int left = screen.getLineX(screen.leftLine);
        // The line is pressed at its own x and moved 10 px right in one move.
        drag(screen.leftLine, left, 0, 10, 0, 1);
        assertEquals(left + 10, screen.getLineX(screen.leftLine));

        screen.findViewById(R.id.txt_adjust).performClick();
        screen.adjustSeek.setProgress(50);
        Bitmap slim = screen.resultBitmap;
        int band = screen.bandRight - screen.bandLeft;
        // A band wider than 10 px makes band / 2 at least 5, so the width check below sees a real
        // change.
        assertTrue(band > 10);
        // Progress 50 removes half the band's width; for example, a 100 px band shortens the
        // picture by 50 px while the height stays the same.
        assertEquals(source.getWidth() - band / 2, slim.getWidth());
        assertEquals(source.getHeight(), slim.getHeight());
        // Columns outside the band keep their pixels: the first column stays in place, and the
        // last column moves left by the narrowing.
        assertEquals(source.getPixel(0, 100), slim.getPixel(0, 100));
        assertEquals(source.getPixel(source.getWidth() - 1, 100), slim.getPixel(slim.getWidth() - 1, 100));

        assertDoneWithResult(screen);
        assertTrue(working().sameAs(slim));
    }
}
