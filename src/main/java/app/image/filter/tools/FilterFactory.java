/*
 * Maps each FilterType to a newly built GPUImage filter, so every call returns a fresh instance
 * that the caller owns and may tune. Most cases pass their start values straight to the library
 * constructor. A few build the filter first and then set one property. Two read app resources
 * through the given context. A type with no case here throws instead of returning a filter.
 */
package app.image.filter.tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import app.ads.filter.FilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import photo.editor.android.photoeditor.R;

/**
 * Builds a new GPUImage filter for a FilterType. The enhancer types (brightness, contrast,
 * saturation, sharpen) start at their neutral value, which matches the sliders' middle position;
 * the effect types start at a value that shows the effect, so the effect thumbnails differ.
 * FilterAdjuster then tunes the filter from a seek bar.
 */
public class FilterFactory {

    /**
     * type must not be null, because switching on a null enum throws NullPointerException.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(0.0f);
            case CONTRAST:
                return new GPUImageContrastFilter(1.0f);
            case SATURATION:
                return new GPUImageSaturationFilter(1.0f);
            case SHARPEN:
                return new GPUImageSharpenFilter(0.0f);
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case HUE:
                // Turns the hue by 90 degrees, a quarter of the colour wheel.
                return new GPUImageHueFilter(90.0f);
            case PIXELATION: {
                GPUImagePixelationFilter pixelation = new GPUImagePixelationFilter();
                // Blocks 8 pixels wide make the mosaic visible.
                pixelation.setPixel(8.0f);
                return pixelation;
            }
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case GAMMA:
                // Gamma 2.0 darkens the midtones, while 1.0 would leave the image unchanged.
                return new GPUImageGammaFilter(2.0f);
            case POSTERIZE:
                // Six levels per colour channel give visible banding.
                return new GPUImagePosterizeFilter(6);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0.5f, 0.5f);
            case RGB:
                // These are channel multipliers: red goes up 30%, green is unchanged and blue goes
                // down 20%, which warms the image.
                return new GPUImageRGBFilter(1.3f, 1.0f, 0.8f);
            case MONOCHROME:
                // At full intensity the image takes on the tint of the brownish colour, given as
                // RGBA.
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case WHITE_BALANCE:
                // A temperature of 7000 with zero tint moves the colour temperature away from the
                // library's neutral 5000.
                return new GPUImageWhiteBalanceFilter(7000.0f, 0.0f);
            case VIGNETTE:
                // The vignette is black and centred on the image. Darkening starts at 0.3 of the
                // distance from the centre and is complete by 0.75.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case TONE_CURVE: {
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                // The curve is parsed from a raw resource. The finally block closes the stream
                // even when parsing throws, and a close that fails is only logged.
                InputStream in = context.getResources().openRawResource(R.raw.tone_curve);
                try {
                    toneCurve.setFromCurveFileInputStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return toneCurve;
            }
            case LOOKUP_AMATORKA: {
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The lookup table image is decoded again on every call, so each filter gets its
                // own bitmap.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            }
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter(2.0f);
            case DILATION:
                // Radius 2 here and for RGB dilation, and 3 for Kuwahara: each output pixel looks
                // at the neighbours within that radius.
                return new GPUImageDilationFilter(2);
            case KUWAHARA:
                return new GPUImageKuwaharaFilter(3);
            case RGB_DILATION:
                return new GPUImageRGBDilationFilter(2);
            case TOON:
                return new GPUImageToonFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case EXPOSURE:
                // An exposure of 1.0 brightens the image by one stop, while 0 would be neutral.
                return new GPUImageExposureFilter(1.0f);
            case SWIRL:
                return new GPUImageSwirlFilter();
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case COLOR_BALANCE: {
                GPUImageColorBalanceFilter colorBalance = new GPUImageColorBalanceFilter();
                // The midtones move a quarter toward red and a quarter away from blue, and green
                // stays as it is.
                colorBalance.setMidtones(new float[]{0.25f, 0.0f, -0.25f});
                return colorBalance;
            }
            case LEVELS_FILTER_MIN: {
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // These are the min, mid and max levels: the black point is 0, the white point is
                // 1, and a mid of 1.5 bends the midtones.
                levels.setMin(0.0f, 1.5f, 1.0f);
                return levels;
            }
            default:
                // Any FilterType without a case above reaches this throw, so each new type needs
                // its own case.
                throw new IllegalArgumentException("No filter of type " + type);
        }
    }
}
