/*
 * Robolectric tests that drive each editing screen the way a user would. Each test opens the
 * editor on a small synthetic photo, clicks a tool's button and builds the activity the editor
 * asked to start. It then works that tool's controls, presses Done, and checks the bitmap left in
 * the static Body_PhotoEditor.editedBitmap. The marked photo has a red left half, a blue right
 * half and one green corner, so rotation, flips, borders and blends can be checked pixel by pixel.
 * Static fields carry photos and text between screens, so each test sets the ones it reads before
 * it reads them.
 */
package photo.editor.android.photoeditor.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.R;

/** Each tool opened from the editor's button, used, and its result handed back on Done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditToolsTest {

    /** Opens the editor on the photo, presses the tool's button and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openTool(Bitmap photo, int buttonId) throws Exception {
        Context app = Host.start();
        // Position 9 makes the editor start no tool of its own. The only intent waiting afterwards
        // is therefore the one the button click asks for.
        Body_PhotoEditor editor = PhotoEditorTest.openEditor(app, photo, 9);
        editor.findViewById(buttonId).performClick();
        // Robolectric records a started activity instead of running it. The test pops the recorded
        // intent and builds the tool itself, passing that intent so the tool sees the same action
        // and extras.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // The cast is unchecked. If the caller's declared type does not match the started screen,
        // a ClassCastException is thrown at the caller's assignment, not here.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T tool = Robolectric.buildActivity(cls, intent).setup().get();
        Host.idle(50);
        return tool;
    }

    /** A photo whose top-left pixel is green, left half red, right half blue. */
    static Bitmap marked(int w, int h) {
        // Worked example for 40 x 20: w / 2 = 20, so columns 0 to 19 are red and 20 to 39 are
        // blue. With an odd width the integer division floors, so the blue half gets the extra
        // column.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, x < w / 2 ? Color.RED : Color.BLUE);
        // This is written after the fill so the corner is not overwritten. It makes one pixel
        // whose new position shows how the image was turned or flipped.
        b.setPixel(0, 0, Color.GREEN);
        return b;
    }

    /**
     * Decodes the drawable through the application's resources and returns its middle pixel. This
     * is the colour expected at a sticker's centre once the sticker is drawn into the result.
     */
    static int centre(int drawable) {
        Bitmap b = BitmapFactory.decodeResource(org.robolectric.RuntimeEnvironment.getApplication().getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Mean red, green and blue of a bitmap. */
    static int[] mean(Bitmap b) {
        // The sums are longs because a large bitmap can exceed int range at up to 255 per pixel
        // per channel.
        long[] sum = new long[3];
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) {
            int p = b.getPixel(x, y);
            sum[0] += Color.red(p); sum[1] += Color.green(p); sum[2] += Color.blue(p);
        }
        int n = b.getWidth() * b.getHeight();
        // Integer division truncates. For example, a red sum of 1275 over 6 pixels gives 212, not
        // 212.5.
        return new int[]{(int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n)};
    }

    /**
     * Compares channel by channel, each within delta. It walks expected.length entries, so actual
     * must be at least that long.
     */
    static void assertArrayEquals(int[] expected, int[] actual, int delta) {
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], actual[i], delta);
    }

    /**
     * The tool hands its result back through editedBitmap before finishing. The asserted finish
     * confirms Done was accepted, not refused.
     */
    static void done(Activity tool) {
        tool.findViewById(R.id.done).performClick();
        assertTrue(tool.isFinishing());
    }

    /** Answers the colour picker as a user would: hue at the top (red), full saturation and brightness, OK. */
    static void pickRedInLatestColourDialog() {
        // Takes the most recently shown dialog, so this must run right after the click that opens
        // the picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.idle(50);
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View satBri = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A press one pixel into the hue strip at y 0 selects the top of the strip, which the
        // picker maps to red.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 0, 0));
        // Pressing at the right edge, at y 0, of the saturation-brightness square gives full
        // saturation and full brightness. It relies on the view already having a measured width.
        satBri.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, satBri.getMeasuredWidth(), 0, 0));
        // The positive button hands the chosen colour to the tool's listener. Pressing only the
        // hue and square changes the preview, not the tool.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
    }

    @Test
    public void everyToolClosesWithAnErrorWhenTheEditorHasNoPhoto() throws Exception {
        Context app = Host.start();
        // GpuStandIn.reportGlEs2 makes the device report OpenGL ES 2.0, so the GPU screens get
        // past GPUImage's version check and the missing photo is what closes them.
        GpuStandIn.reportGlEs2(app);
        Class<?>[] tools = {Body_CBSSActivity.class, Body_EffectsActivity.class, Body_CropActivity.class,
                Body_OrientationActivity.class, Body_OverlaysActivity.class,
                Body_FramesActivity.class, Body_BorderActivity.class, Body_StickerActivity.class, Body_TextActivity.class};
        for (Class<?> cls : tools) {
            // Cleared on each pass so that no bitmap left by an earlier test or pass lets a tool
            // open.
            Body_PhotoEditor.editedBitmap = null;
            // Clears recorded toasts so the text checked below comes from this tool, not from the
            // one before it.
            ShadowToast.reset();
            Activity tool = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            assertTrue(cls.getSimpleName(), tool.isFinishing());
            assertEquals(cls.getSimpleName(), app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cropFreeSquareAndEveryFixedRatioCutsThePhoto() throws Exception {
        Body_CropActivity crop = openTool(marked(120, 90), R.id.crop);
        // Parallel to buttons: ratios[i] is the width-to-height shape expected from buttons[i].
        // The square button pairs with 1:1.
        int[][] ratios = {{1, 1}, {1, 2}, {2, 1}, {2, 3}, {3, 2}, {3, 4}, {3, 5}, {4, 3}, {4, 5}, {4, 7}, {5, 3},
                {5, 4}, {5, 6}, {5, 7}, {9, 16}, {16, 9}};
        int[] buttons = {R.id.square, R.id.ratio1, R.id.ratio2, R.id.ratio3, R.id.ratio4, R.id.ratio5, R.id.ratio6,
                R.id.ratio7, R.id.ratio8, R.id.ratio9, R.id.ratio10, R.id.ratio11, R.id.ratio12, R.id.ratio13,
                R.id.ratio14, R.id.ratio15};
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            Host.idle(20);
            Bitmap cut = crop.cropImageView.getCroppedImage();
            String which = ((Button) crop.findViewById(buttons[i])).getText().toString();
            // Compares width / height of the cut, for example 16:9 expects 1.778. The 0.06
            // tolerance allows for whole-pixel rounding of the crop window on a 120 x 90 photo.
            assertEquals(which, ratios[i][0] / (float) ratios[i][1], cut.getWidth() / (float) cut.getHeight(), 0.06f);
        }
        // Free-form mode has no fixed shape. The result is only checked to be non-empty and no
        // larger than the 120 x 90 source.
        crop.findViewById(R.id.cutom).performClick();
        Host.idle(20);
        done(crop);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        assertTrue(result.getWidth() <= 120 && result.getHeight() <= 90 && result.getWidth() > 0);
    }

    @Test
    public void orientationTurnsAndFlipsAsTheButtonsSay() throws Exception {
        Body_OrientationActivity tool = openTool(marked(40, 20), R.id.orientation);
        tool.findViewById(R.id.leftrotate).performClick();
        // anticlockwise: the top-left corner goes to the bottom-left
        assertEquals(Color.GREEN, tool.bitmap.getPixel(0, 39));
        tool.findViewById(R.id.rightrotate).performClick();
        tool.findViewById(R.id.rightrotate).performClick();
        // back upright, then clockwise: the top-left corner goes to the top-right
        assertEquals(Color.GREEN, tool.bitmap.getPixel(19, 0));
        tool.findViewById(R.id.leftrotate).performClick();
        tool.findViewById(R.id.horizontalflip).performClick();
        // Back upright at 40 x 20 after the last left turn, a horizontal flip sends green from (0,
        // 0) to (39, 0).
        assertEquals(Color.GREEN, tool.bitmap.getPixel(39, 0));
        tool.findViewById(R.id.verticalflip).performClick();
        done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        assertEquals(40, result.getWidth());
        // The vertical flip then takes green from (39, 0) to (39, 19). Together the two flips
        // equal a half turn, so (0, 0) now holds the old (39, 19), which is in the blue half.
        assertEquals(Color.GREEN, result.getPixel(39, 19));
        assertEquals(Color.BLUE, result.getPixel(0, 0));
    }

    @Test
    public void overlayIsBlendedAtTheSliderOpacity() throws Exception {
        Bitmap photo = marked(40, 30);
        Body_OverlaysActivity tool = openTool(photo, R.id.overlays);
        Bitmap overlay = BitmapFactory.decodeResource(tool.getResources(), R.drawable.o5);
        tool.findViewById(R.id.o5).performClick();
        SeekBar seek = tool.findViewById(R.id.seek);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // at the starting opacity 80 of 255 the photo still shows through
        int[] blended = mean(tool.resultBitmap), photoMean = mean(photo), overlayMean = mean(overlay);
        for (int c = 0; c < 3; c++) {
            // Expects a linear blend at 80 / 255 per channel: photo + (overlay - photo) * 80 /
            // 255. For example, a photo mean of 127 over an overlay mean of 0 gives about 87.2.
            // The tolerance of 4 covers rounding.
            assertEquals(photoMean[c] + (overlayMean[c] - photoMean[c]) * 80 / 255f, blended[c], 4);
        }
        seek.setProgress(255);
        // At 255 the overlay fully covers the photo, so the blended mean matches the overlay's own
        // mean.
        assertArrayEquals(overlayMean, mean(tool.resultBitmap), 3);
        // At opacity 0 the photo comes back unchanged. The blue-half pixel at (30, 15) and the
        // 40-pixel width therefore survive Done.
        seek.setProgress(0);
        done(tool);
        assertEquals(Color.BLUE, Body_PhotoEditor.editedBitmap.getPixel(30, 15));
        assertEquals(40, Body_PhotoEditor.editedBitmap.getWidth());
    }

    @Test
    public void frameIsStretchedOverThePhoto() throws Exception {
        Body_FramesActivity tool = openTool(marked(80, 60), R.id.frames);
        Bitmap frame = BitmapFactory.decodeResource(tool.getResources(), R.drawable.f7);
        tool.findViewById(R.id.f7).performClick();
        done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        assertEquals(80, result.getWidth());
        assertEquals(60, result.getHeight());
        // The frame is scaled to the photo's 80 x 60, so their top-left corners coincide.
        // Meanwhile the photo shows through at (60, 30), in its blue half.
        assertEquals(frame.getPixel(0, 0), result.getPixel(0, 0));
        assertEquals(Color.BLUE, result.getPixel(60, 30));
    }

    @Test
    public void borderWidthFollowsTheSliderAndColourThePicker() throws Exception {
        Body_BorderActivity tool = openTool(marked(40, 30), R.id.border);
        ((SeekBar) tool.findViewById(R.id.seek)).setProgress(12);
        tool.findViewById(R.id.color_button).performClick();
        pickRedInLatestColourDialog();
        done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        // A slider value of 12 adds 12 pixels on every side, giving 40 + 24 by 30 + 24.
        assertEquals(40 + 24, result.getWidth());
        assertEquals(30 + 24, result.getHeight());
        // (63, 0) is the top-right corner of the 64 x 54 result, so it lies in the border painted
        // with the picked red.
        assertEquals(Color.RED, result.getPixel(63, 0));
        // Photo pixel (30, 15) moves by the 12-pixel border to (42, 27). It is still blue because
        // it came from the photo's right half.
        assertEquals(Color.BLUE, result.getPixel(12 + 30, 12 + 15));
    }

    @Test
    public void stickersAreAddedRemovedAndStayWhereTheyAreDragged() throws Exception {
        Body_StickerActivity tool = openTool(marked(200, 100), R.id.stickers);
        int colour = centre(R.drawable.st3);
        tool.findViewById(R.id.st3).performClick();
        tool.findViewById(R.id.st140).performClick();
        Host.idle(50);
        // Each sticker button adds one child view to the sticker layer.
        assertEquals(2, tool.stickerLayout.getChildCount());
        tool.removeButton.performClick();
        // After removal the remaining child must be st3, since its centre colour is compared in
        // the result below.
        assertEquals(1, tool.stickerLayout.getChildCount());
        View sticker = tool.stickerLayout.getChildAt(0);
        // dragged 30 px to the right, 10 px up, from where it was put (the middle)
        float x0 = sticker.getX(), y0 = sticker.getY();
        // The event coordinates are relative to the sticker. The moves from (100, 100) to (130,
        // 90) give a 30-pixel right, 10-pixel up drag, whatever the sticker's position.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 90, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 90, 0));
        assertEquals(x0 + 30, sticker.getX(), 0.5f);
        assertEquals(y0 - 10, sticker.getY(), 0.5f);
        done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        // The result is rendered at the edit layout's size, not the photo's 200 x 100. Only the
        // 2:1 shape is kept.
        assertEquals(tool.editLayout.getWidth(), result.getWidth());
        assertEquals(2.0f, result.getWidth() / (float) result.getHeight(), 0.05f);
        // Sticker coordinates are in layout pixels, and those equal result pixels because the
        // widths match.
        int cx = (int) (sticker.getX() + sticker.getWidth() / 2f), cy = (int) (sticker.getY() + sticker.getHeight() / 2f);
        assertEquals(colour, result.getPixel(cx, cy));
        // The sticker was placed at the middle and dragged 30 pixels right, so its centre should
        // sit near width / 2 + 30.
        assertEquals(result.getWidth() / 2f + 30, cx, 1.5f);
    }

    @Test
    public void textIsWrittenInTheChosenFontAndColourOntoThePhoto() throws Exception {
        Body_TextActivity tool = openTool(marked(200, 100), R.id.text);
        // The text tool starts the text entry screen as soon as it opens.
        Intent entry = shadowOf(tool).getNextStartedActivity();
        assertEquals(Body_Text.class.getName(), entry.getComponent().getClassName());
        Body_Text text = Robolectric.buildActivity(Body_Text.class, entry).setup().get();
        text.inputText.setText("Hello");
        text.findViewById(R.id.tf3).performClick();
        text.findViewById(R.id.textcolor).performClick();
        pickRedInLatestColourDialog();
        assertSame(text.christmasSnowTypeface, text.previewText.getTypeface());
        assertEquals(Color.RED, text.previewText.getCurrentTextColor());
        // Done on the entry screen stores the text and typeface in Body_TextActivity's static
        // fields. The tool reads them from there.
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals("Hello", Body_TextActivity.text);
        assertSame(text.christmasSnowTypeface, Body_TextActivity.textTypeface);
        Host.idle(50);

        Bitmap before = tool.bitmap;
        done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        // Done must produce a new bitmap with the text drawn in, not return the tool's current
        // one.
        assertNotSame(before, result);
        assertEquals(2.0f, result.getWidth() / (float) result.getHeight(), 0.05f);
        // red text drawn over the blue right half
        int red = 0;
        // Only the blue right half is searched, because red text cannot be told apart from the red
        // left half.
        for (int x = result.getWidth() / 2; x < result.getWidth(); x++)
            for (int y = 0; y < result.getHeight(); y++)
                if (Color.red(result.getPixel(x, y)) > 200 && Color.blue(result.getPixel(x, y)) < 80) red++;
        assertTrue("red text pixels: " + red, red > 10);
    }
}
