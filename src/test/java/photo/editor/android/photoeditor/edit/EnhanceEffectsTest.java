/*
 * Tests for the enhance and effects screens that check which GPUImage filter each control installs
 * and with what parameter values. The GpuStandIn shadows replace GPUImage's off-screen render and
 * frame capture with unfiltered copies of the photo. So the assertions look at filter objects,
 * visibility and result shape, not at filtered pixels. Sliders are moved by touch events rather
 * than setProgress, so the screens' own touch handling runs. Private filter values are read by
 * reflection.
 */
package photo.editor.android.photoeditor.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.filter.*;
import photo.editor.android.photoeditor.Host;
import photo.editor.android.photoeditor.R;

/** Enhance and effects screens run their own code; GPU rendering is the test-side GpuStandIn (see there). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpuStandIn.Offscreen.class, GpuStandIn.Frame.class}, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class EnhanceEffectsTest {

    /** Drags the slider by touch from where its thumb is to the given percent. */
    static void drag(SeekBar seek, int percent) {
        // Track length excludes the padding. Example: width 200 with 10 pixels of padding on each
        // side gives a span of 180. Progress 50 of 100 puts the press at 100, and 80 percent ends
        // it at 154.
        int span = seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight();
        float from = seek.getPaddingLeft() + span * seek.getProgress() / (float) seek.getMax();
        float to = seek.getPaddingLeft() + span * percent / 100f;
        float y = seek.getHeight() / 2f;
        // The press starts where the thumb already is, so the drag is what moves the progress.
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, y, 0));
        Host.idle(20);
    }

    static float field(Object filter, String name) {
        // Reads a private float field by name. A misspelt or non-float field throws instead of
        // returning a value.
        return ReflectionHelpers.<Float>getField(filter, name);
    }

    @Test
    public void enhanceSlidersTuneTheirFiltersAndDoneReturnsTheRender() throws Exception {
        // Must come before the tool opens, because GPUImage checks the reported OpenGL ES version
        // when it starts.
        GpuStandIn.reportGlEs2(RuntimeEnvironment.getApplication());
        Body_CBSSActivity tool = EditToolsTest.openTool(EditToolsTest.marked(80, 40), R.id.enhancer);
        View first = tool.gpuImageView;

        drag(tool.contrastSeekBar, 80);
        assertEquals(80, tool.contrastSeekBar.getProgress());
        // Each slider change puts a new GPUImageView in place of the old one. It is always placed
        // as child 0 of contentLayout.
        assertNotSame(first, tool.gpuImageView);
        assertSame(tool.gpuImageView, tool.contentLayout.getChildAt(0));
        assertTrue(tool.currentFilter instanceof GPUImageContrastFilter);
        // Progress 80 maps to 1.6, that is 80 / 50.
        assertEquals(1.6f, field(tool.currentFilter, "contrast"), 0.01f);

        drag(tool.brightnessSeekBar, 30);
        assertTrue(tool.gpuImageView.getFilter() instanceof GPUImageBrightnessFilter);
        // Progress 30 maps to -0.4, that is (30 - 50) / 50. The brightness filter becomes the
        // view's active filter.
        assertEquals(-0.4f, field(tool.currentFilter, "brightness"), 0.01f);

        tool.compareImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, tool.originalImage.getVisibility());
        tool.compareImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The original is hidden again when the press is released, not removed from the layout.
        assertEquals(View.INVISIBLE, tool.originalImage.getVisibility());

        EditToolsTest.done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        // The shadows return unfiltered copies, so only the 80 x 40 shape (2.0) is checked, not
        // colours.
        assertEquals(2.0f, result.getWidth() / (float) result.getHeight(), 0.05f);
    }

    @Test
    public void effectsBuildThumbnailsAndEachButtonSetsItsFilter() throws Exception {
        GpuStandIn.reportGlEs2(RuntimeEnvironment.getApplication());
        Body_EffectsActivity tool = EditToolsTest.openTool(EditToolsTest.marked(60, 40), R.id.effects);
        // Order matches buttons e1 to e25: filters[i] is what button e(i + 1) must install.
        Class<?>[] filters = {GPUImageSepiaToneFilter.class, GPUImageHueFilter.class, GPUImagePixelationFilter.class,
                GPUImageGrayscaleFilter.class, GPUImageGammaFilter.class, GPUImagePosterizeFilter.class,
                GPUImageEmbossFilter.class, GPUImageHighlightShadowFilter.class, GPUImageRGBFilter.class,
                GPUImageMonochromeFilter.class, GPUImageWhiteBalanceFilter.class, GPUImageVignetteFilter.class,
                GPUImageToneCurveFilter.class, GPUImageLookupFilter.class, GPUImageGaussianBlurFilter.class,
                GPUImageDilationFilter.class, GPUImageKuwaharaFilter.class, GPUImageRGBDilationFilter.class,
                GPUImageToonFilter.class, GPUImageBulgeDistortionFilter.class, GPUImageExposureFilter.class,
                GPUImageSwirlFilter.class, GPUImageFalseColorFilter.class, GPUImageColorBalanceFilter.class,
                GPUImageLevelsFilter.class};
        for (int i = 0; i < filters.length; i++) {
            // The id is looked up by name through reflection. A missing e-number fails with
            // NoSuchFieldException.
            View button = tool.findViewById(R.id.class.getField("e" + (i + 1)).getInt(null));
            // a 200 x 200 thumbnail with a 3 px border
            assertEquals(206, ((BitmapDrawable) button.getBackground()).getBitmap().getWidth());
            button.performClick();
            assertEquals("e" + (i + 1), filters[i], tool.mGPUImageView.getFilter().getClass());
        }
        tool.findViewById(R.id.e4).performClick();
        // Grayscale has no intensity, so its button hides the slider. Sepia at e1 shows it again.
        assertEquals(View.GONE, tool.intensitySeekBar.getVisibility());
        tool.findViewById(R.id.e1).performClick();
        assertEquals(View.VISIBLE, tool.intensitySeekBar.getVisibility());
        Host.idle(20);
        drag(tool.intensitySeekBar, 25);
        // 25 percent of the slider gives intensity 0.5. The 0.03 tolerance covers pixel rounding
        // in the touch-driven drag.
        assertEquals(0.5f, field(tool.mCurrentFilter, "intensity"), 0.03f);

        EditToolsTest.done(tool);
        Bitmap result = Body_PhotoEditor.editedBitmap;
        // The 60 x 40 photo keeps its 1.5 shape through Done.
        assertEquals(1.5f, result.getWidth() / (float) result.getHeight(), 0.05f);
    }
}
