/*
 * Runs the collage flow on fake media. photo writes two-colour JPEGs into DeviceMedia, so each
 * photo can be recognised in any cell by its top and bottom colours; the checks use near because
 * JPEG shifts colours. The selector test picks photos album by album and checks the strip and the
 * "uris" extra handed to CollageActivity. The editor test goes tool by tool through the bottom
 * bar, reading the fields each opened panel fills. The last test saves and shares a collage, then
 * checks the exits through the back key and the top bar.
 */
package photo.editor.android.photoeditor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.collage.ui.CollageImageView;
import app.collage.ui.GridPagerAdapter;
import app.collage.ui.MediaItem;
import lib.collage.base.core.widget.MemoryConfig;
import photo.editor.android.photoeditor.DeviceMedia;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.R;
import photo.editor.android.photoeditor.body.ShareActivity;

/** The collage maker: CollagePhotoSelector picks the photos, CollageActivity edits, saves and shares the collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageTest {
    static final int[] TOP = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    static final int[] BOTTOM = {Color.BLACK, Color.MAGENTA, Color.CYAN, Color.WHITE};

    /** A JPEG with a top half and a bottom half of two colours, entered in the media store. */
    static Uri photo(DeviceMedia media, Context c, int i, String bucket) throws Exception {
        // Widths cycle 300, 320, 340, 360 with i % 4 and the height is 200, so rows 0 to 99 hold
        // the top colour and rows 100 to 199 the bottom colour.
        Bitmap b = Bitmap.createBitmap(300 + 20 * (i % 4), 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(TOP[i % 4]);
        for (int y = 100; y < 200; y++) for (int x = 0; x < b.getWidth(); x++) b.setPixel(x, y, BOTTOM[i % 4]);
        File f = new File(c.getFilesDir(), "p" + i + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The date grows by 1000 per index, so a higher i is a newer photo.
        return media.addImage(f.getAbsolutePath(), bucket, 1_000_000L + i * 1000);
    }

    static boolean near(int pixel, int color) {
        // Each of red, green and blue must lie within 39 of the target; alpha is not compared.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    /** The colour at the middle of a bitmap's top (or bottom) half. */
    static int half(Bitmap b, boolean top) {
        // For a 200 px tall bitmap this samples y 50 or y 150, the middle of each half.
        return b.getPixel(b.getWidth() / 2, top ? b.getHeight() / 4 : b.getHeight() * 3 / 4);
    }

    /** CollageActivity as CollagePhotoSelector starts it, with its photos loaded. */
    static CollageActivity editor(int count) throws Exception {
        Context c = Host.start();
        DeviceMedia media = DeviceMedia.install();
        ArrayList<String> uris = new ArrayList<>();
        // All photos go into the "Camera" bucket and travel as content URI strings in the "uris"
        // extra.
        for (int i = 0; i < count; i++) uris.add(photo(media, c, i, "Camera").toString());
        return editor(new Intent(c, CollageActivity.class).putStringArrayListExtra("uris", uris));
    }

    static CollageActivity editor(Intent intent) throws Exception {
        CollageActivity a = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // imageBitmaps is filled after start, so the editor is polled until it exists and then
        // idled 300 ms more.
        assertTrue(Host.waitUntil(() -> a.imageBitmaps != null, 20));
        Host.idle(300);
        return a;
    }

    /** A tap, then a frame so the screen lays out what it changed. */
    static void tap(View v) {
        v.performClick();
        Host.idle(100);
    }

    static void pressBack(CollageActivity a) {
        // A down event and an up event make one full back-key press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.idle(100);
    }

    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static String cells(TemplateView t, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) t.imageViews[i].getLayoutParams();
            // Each cell is written as leftMargin,topMargin,width,height, so two layouts can be
            // compared as strings.
            s.append(p.leftMargin).append(',').append(p.topMargin).append(',').append(p.width).append(',').append(p.height).append(' ');
        }
        return s.toString();
    }

    @Test
    public void selectorPicksUpToNinePhotosShowsAndTrimsTheStripAndOpensTheEditorWithThem() throws Exception {
        Context c = Host.start();
        DeviceMedia media = DeviceMedia.install();
        for (int i = 0; i < 10; i++) photo(media, c, i, "Camera");
        photo(media, c, 10, "Trip");
        CollagePhotoSelector a = Robolectric.buildActivity(CollagePhotoSelector.class).setup().get();
        assertTrue(Host.waitUntil(() -> a.adapter != null, 20));
        Host.idle(300);
        // Ten Camera photos and one Trip photo give two albums.
        assertEquals(2, a.album_list.getAdapter().getCount());

        // OK with nothing chosen is refused: nothing opens
        a.ok.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // Album order is not fixed here, so the Camera album's index is found from its first
        // item's bucket name.
        int camera = a.adapter.buckets.get(0).get(0).bucketName.equals("Camera") ? 0 : 1;
        a.album_list.performItemClick(a.album_list.getChildAt(camera), camera, camera);
        Host.idle(300);
        assertEquals("Camera", a.titleText.getText().toString());
        // Opening an album hides the album list, titles the screen with the album's name and fills
        // the grid with its 10 photos.
        assertEquals(View.INVISIBLE, a.album_list.getVisibility());
        GridView grid = a.photoGridFragment.gridView;
        assertEquals(10, grid.getAdapter().getCount());
        List<MediaItem> items = a.adapter.buckets.get(camera);

        // ten taps, nine fit; each strip item shows the photo's thumbnail
        for (int i = 0; i < 10; i++) grid.performItemClick(grid.getChildAt(i), i, i);
        Host.idle(300);
        PhotoChooseScrollView strip = a.chooseBar.chooseScrollView;
        assertEquals(9, strip.getCount());
        // The label is photo_selected formatted with the number chosen and the limit of 9.
        assertEquals(String.format(c.getString(R.string.photo_selected), 9, 9), a.middleText.getText().toString());
        Bitmap thumb = ((BitmapDrawable) ((ImageButton) strip.itemContainer.getChildAt(0).findViewById(R.id.item_icon)).getDrawable()).getBitmap();
        assertEquals(120, thumb.getWidth());

        // remove the second
        strip.itemContainer.getChildAt(1).findViewById(R.id.delete_icon).performClick();
        assertEquals(8, strip.getCount());
        assertEquals(String.format(c.getString(R.string.photo_selected), 8, 9), a.middleText.getText().toString());

        a.ok.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> expected = new ArrayList<>();
        // The expected list holds the first nine tapped photos minus the removed second one, in
        // tap order, as media-store content URIs built from each item's mediaId.
        for (int i = 0; i < 9; i++) if (i != 1) expected.add("content://media/external/images/media/" + items.get(i).mediaId);
        assertEquals(expected, next.getStringArrayListExtra("uris"));
        Host.snap(a, "collage-1-selector");
    }

    @Test
    public void editorFillsTheCellsAndItsToolsChangeLayoutBackgroundBordersStickersAndPhotos() throws Exception {
        CollageActivity a = editor(3);
        TemplateView t = a.templateView;
        for (int i = 0; i < 3; i++) {
            // Cell i must hold photo i, so cells are filled in the order of the "uris" extra.
            Bitmap cell = t.imageViews[i].getSrcBitmap();
            assertEquals(View.VISIBLE, t.imageViews[i].getVisibility());
            assertTrue("cell " + i, near(half(cell, true), TOP[i]) && near(half(cell, false), BOTTOM[i]));
        }

        // template list: another layout for three photos
        String layout = cells(t, 3);
        tap(a.bottomBar.templateLayout);
        tap(a.templateList.templateList.itemContainer.getChildAt(1));
        // Page 1 of collageTemplates becomes the selected template, and it still has 3 cells.
        assertSame(a.collageTemplates.getPage(1), a.selectedTemplate);
        assertEquals(3, a.selectedTemplate.getItems().size());
        assertNotEquals(layout, cells(t, 3));

        // border width and corner sliders
        tap(a.bottomBar.adjustLayout);
        layout = cells(t, 3);
        a.adjustPanel.outerBar.setProgress(30);
        assertEquals(60, (int) t.getOuterWidth()); // the border is twice the slider's value
        assertNotEquals(layout, cells(t, 3));
        a.adjustPanel.cornerBar.setProgress(12);
        Host.idle(100);
        // At xhdpi the density is 2, so a corner value of 12 gives a 24 px radius, to within 1 px.
        assertEquals(a.getResources().getDisplayMetrics().density * 12, t.imageViews[2].cornerRadius, 1);
        // the panel is 80 dp and its four sliders lie in it; closed and opened again, it shows the values set
        assertEquals(160, a.adjustPanel.getHeight());
        for (View bar : new View[]{a.adjustPanel.outerBar, a.adjustPanel.innerBar, a.adjustPanel.cornerBar, a.adjustPanel.rotationBar}) {
            Rect r = new Rect(0, 0, bar.getWidth(), bar.getHeight());
            a.adjustPanel.offsetDescendantRectToMyCoords(bar, r);
            // Each slider's rect is mapped into the panel's coordinates and must be over 100 px
            // wide and fit inside the panel's 160 px height.
            assertTrue(r.toShortString(), r.width() > 100 && r.height() > 0 && r.top >= 0 && r.bottom <= 160);
        }
        tap(a.bottomBar.adjustLayout);
        // A second tap on the adjust button closes the panel and clears the field; a third tap
        // reopens it.
        assertNull(a.adjustPanel);
        tap(a.bottomBar.adjustLayout);
        assertEquals(30, a.adjustPanel.outerBar.getProgress());
        assertEquals(12, a.adjustPanel.cornerBar.getProgress());

        // backgrounds: a colour, an asset image, a colour from the colour tab
        tap(a.bottomBar.backgroundLayout);
        LinearLayout bg = a.bgPickerView.topList.itemContainer; // white, black, the colour tab, asset images
        tap(bg.getChildAt(1));
        assertEquals(Color.BLACK, ((ColorDrawable) t.backgroundView.getBackground()).getColor());
        // Item 3 is the first asset image, which sets backgroundBitmap and an image drawable.
        tap(bg.getChildAt(3));
        assertNotNull(t.backgroundBitmap);
        assertNotNull(t.backgroundView.getDrawable());
        tap(bg.getChildAt(2));
        // The colour tab fills bottomList; picking its first colour replaces the asset image, so
        // backgroundBitmap is cleared.
        tap(a.bgPickerView.bottomList.itemContainer.getChildAt(0));
        assertEquals(a.getResources().getColor(R.color.collage_bg_fresh1), ((ColorDrawable) t.backgroundView.getBackground()).getColor());
        assertNull(t.backgroundBitmap);

        // gradients and blur (the common panel)
        tap(a.bottomBar.commonLayout);
        tap(a.collageTemplateView.gradientItem);
        tap(a.gradientSelector.gradientList.itemContainer.getChildAt(0));
        // The first gradient replaces the plain colour with a GradientDrawable.
        assertTrue(t.backgroundView.getBackground() instanceof GradientDrawable);
        tap(a.collageTemplateView.blurItem);
        assertNotNull(a.blurSeekBar);
        // The blurred background matches photo 0: it is 300 px wide like that photo, and at (150,
        // 20) it is close to red, like that photo's top half.
        Bitmap blurred = ((BitmapDrawable) t.backgroundView.getBackground()).getBitmap();
        assertEquals(300, blurred.getWidth());
        assertTrue(near(blurred.getPixel(150, 20), TOP[0]));

        // shadow on: the photo shrinks and a shadow of its outline shows at its right and bottom; off gives the cell back
        CollageImageView cell = t.imageViews[1];
        Bitmap plain = drawn(cell);
        tap(a.collageTemplateView.shadowItem);
        assertTrue(cell.usingShadow);
        Bitmap shadowed = drawn(cell);
        // edge is 7 px in from the right side, and low is three quarters down, inside the photo's
        // bottom half.
        int edge = cell.getWidth() - 7, low = cell.getHeight() * 3 / 4;
        assertTrue(near(plain.getPixel(edge, low), BOTTOM[1]));
        // BOTTOM[1] is magenta with full red, so a red below 100 with visible alpha at the edge
        // shows shadow, not photo.
        assertTrue(Color.alpha(shadowed.getPixel(edge, low)) > 60 && Color.red(shadowed.getPixel(edge, low)) < 100);
        // The top-left corner is fully transparent because the photo has shrunk away from it.
        assertEquals(0, Color.alpha(shadowed.getPixel(3, 3)));
        assertTrue(near(shadowed.getPixel(cell.getWidth() / 2, low), BOTTOM[1]));
        tap(a.collageTemplateView.shadowItem);
        // Turning the shadow off must redraw the cell pixel for pixel as before.
        assertTrue(plain.sameAs(drawn(cell)));

        // a sticker from the chooser, then its delete handle
        tap(a.bottomBar.stickerLayout);
        GridView stickers = ((GridPagerAdapter) a.stickerChooser.viewPager.getAdapter()).views.get(0);
        // Item 0 of the first sticker page is clicked with no view; this adds one sticker and
        // closes the chooser.
        stickers.performItemClick(null, 0, 0);
        Host.idle(100);
        assertEquals(1, t.getStickerCount());
        assertNull(a.stickerChooser);
        StickerCanvasView layer = t.stickerView;
        // corner(..., 0) gives the on-screen point of the selected sticker's corner 0, and a down
        // and an up there remove the sticker.
        float[] corner = layer.corner(layer.renderHolder.selector.getSelected(), 0);
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, corner[0], corner[1]));
        layer.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, corner[0], corner[1]));
        assertEquals(0, t.getStickerCount());

        // tapping a cell selects it and opens the flip/rotate toolbar
        tap(t.imageViews[1]);
        assertSame(t.imageViews[1], t.selectedView);
        assertNotNull(a.toolbarView);
        tap(a.toolbarView.upDownButton);
        // The up-down flip puts the bottom colour in the top half.
        assertTrue(near(half(a.imageBitmaps.get(1), true), BOTTOM[1]));
        int w = a.imageBitmaps.get(1).getWidth(), h = a.imageBitmaps.get(1).getHeight();
        tap(a.toolbarView.rotateLeftButton);
        // Rotating left swaps width and height, and the rotated bitmap replaces the list entry
        // that the cell also shows.
        assertEquals(h, a.imageBitmaps.get(1).getWidth());
        assertEquals(w, a.imageBitmaps.get(1).getHeight());
        assertSame(a.imageBitmaps.get(1), t.imageViews[1].getSrcBitmap());

        // a long press on photo 1 and a drop on photo 3 swaps them
        Bitmap first = a.imageBitmaps.get(0), third = a.imageBitmaps.get(2);
        CollageImageView from = t.imageViews[0], to = t.imageViews[2];
        // The down lands on the template 5 px inside photo 1's cell; the long click then starts
        // the drag, and the move and up at photo 3's centre drop it there.
        t.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5));
        from.performLongClick();
        float x = (to.getLeft() + to.getRight()) / 2f, y = (to.getTop() + to.getBottom()) / 2f;
        t.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y));
        t.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        // Both the bitmap list and the two cells swap, keeping imageBitmaps and the views in step.
        assertSame(third, a.imageBitmaps.get(0));
        assertSame(first, a.imageBitmaps.get(2));
        assertSame(third, from.getSrcBitmap());
        assertSame(first, to.getSrcBitmap());
        Host.snap(a, "collage-2-editor");
    }

    @Test
    public void shareSavesTheCollageAndOpensShareActivityAndBackAsksBeforeLeaving() throws Exception {
        CollageActivity a = editor(2);
        a.topBar.findViewById(R.id.ly_share_container).performClick();
        Host.idle(200); // the render hands over to the save 100 ms later
        // The started activity is polled, since saving ends some time after the tap.
        assertTrue(Host.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 20));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("uri"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.save_folder_name)), saved.getParentFile());
        Bitmap collage = BitmapFactory.decodeFile(saved.getPath());
        // The output width depends on MemoryConfig: 600 for low memory, 960 for high, 800
        // otherwise, and never less than the on-screen collageWidth.
        int size = MemoryConfig.lowMemory ? 600 : MemoryConfig.highMemory ? 960 : 800;
        assertEquals(Math.max(size, a.collageWidth), collage.getWidth());
        // scale maps on-screen cell positions to collage pixels; for example, a 700 px
        // collageWidth saved at 800 gives about 1.14.
        float scale = collage.getWidth() / (float) a.collageWidth;
        for (int i = 0; i < 2; i++) { // each cell's photo, its top half 30 % down the cell
            FrameLayout.LayoutParams cell = (FrameLayout.LayoutParams) a.templateView.imageViews[i].getLayoutParams();
            assertTrue(near(collage.getPixel((int) ((cell.leftMargin + cell.width / 2) * scale), (int) ((cell.topMargin + cell.height * 0.3f) * scale)), TOP[i]));
        }
        assertTrue(a.isFinishing());

        // A second editor built on the same intent reopens the same two photos.
        CollageActivity b = editor(a.getIntent());
        // with a tool open, back closes the tool
        tap(b.bottomBar.adjustLayout);
        pressBack(b);
        assertNull(b.adjustPanel);
        // No dialog may show while back only closes a tool.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // otherwise the top bar's Back and the back key ask first: "cancel" stays, "yes" leaves
        tap(b.findViewById(R.id.ly_back_container));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!ask.isShowing() && !b.isFinishing());
        pressBack(b);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(b.getString(R.string.com_back_yes), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(ask.isShowing() && !b.isFinishing());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(b.isFinishing());
    }
}
