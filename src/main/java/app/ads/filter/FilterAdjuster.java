/*
 * Wraps a GPUImage filter so one 0..100 value can drive it. The constructor tests the filter's
 * concrete class against a chain of instanceof checks and stores an Adjuster that maps the
 * percentage through range onto that filter's parameter. The Adjuster writes the result straight
 * into the filter. The caller keeps the filter and calls adjuster.adjust on each slider move, and
 * the change lands on that same filter object, so it must be the one being rendered.
 */
package app.ads.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Lets a seek bar (0..100) drive the one tunable value of a filter. adjuster is null when the
 * filter has nothing to tune (grayscale, dilation, tone curve, false colour ...). 50 is the
 * neutral value of brightness, contrast, saturation and sharpness, where the enhancer's sliders
 * start.
 */
public class FilterAdjuster {

    /**
     * A single-method callback: each branch below captures its cast filter and converts the
     * percentage with range before calling the matching setter.
     */
    public interface Adjuster {
        void adjust(int percent);
    }

    /**
     * Assigned only by the constructor but public and not final, so a caller can replace it.
     * Callers must test it for null before calling adjust.
     */
    public Adjuster adjuster;

    /**
     * Only the first branch whose instanceof test passes runs, so the order decides the adjuster
     * for a filter that is an instance of more than one listed class.
     */
    public FilterAdjuster(GPUImageFilter filter) {
        if (filter instanceof GPUImageBrightnessFilter) {
            // The cast copy is final so the anonymous Adjuster can capture it. Every branch
            // repeats this pattern.
            final GPUImageBrightnessFilter f = (GPUImageBrightnessFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Example: p = 50 gives (1 - (-1)) * 50 / 100 - 1 = 0.0, p = 0 gives -1.0 and
                    // p = 100 gives 1.0.
                    f.setBrightness(range(p, -1.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageContrastFilter) {
            final GPUImageContrastFilter f = (GPUImageContrastFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // p = 50 yields 1.0 and p = 25 yields 0.5. The same 0..2 mapping is used for
                    // saturation, sepia intensity, the red channel and swirl angle.
                    f.setContrast(range(p, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageSaturationFilter) {
            final GPUImageSaturationFilter f = (GPUImageSaturationFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setSaturation(range(p, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageSharpenFilter) {
            final GPUImageSharpenFilter f = (GPUImageSharpenFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Spans -4..4, so each slider step moves sharpness by 0.08, and p = 50 gives
                    // 0.0.
                    f.setSharpness(range(p, -4.0f, 4.0f));
                }
            };
        } else if (filter instanceof GPUImageSepiaToneFilter) {
            final GPUImageSepiaToneFilter f = (GPUImageSepiaToneFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setIntensity(range(p, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageHueFilter) {
            final GPUImageHueFilter f = (GPUImageHueFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Degrees: p = 25 gives 90.0 and p = 100 gives 360.0.
                    f.setHue(range(p, 0.0f, 360.0f));
                }
            };
        } else if (filter instanceof GPUImagePixelationFilter) {
            final GPUImagePixelationFilter f = (GPUImagePixelationFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Never below 1.0: p = 0 gives 1.0, p = 50 gives 99 * 50 / 100 + 1 = 50.5, and
                    // p = 100 gives 100.0.
                    f.setPixel(range(p, 1.0f, 100.0f));
                }
            };
        } else if (filter instanceof GPUImageGammaFilter) {
            final GPUImageGammaFilter f = (GPUImageGammaFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setGamma(range(p, 0.0f, 3.0f));
                }
            };
        } else if (filter instanceof GPUImagePosterizeFilter) {
            final GPUImagePosterizeFilter f = (GPUImagePosterizeFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // The int cast truncates: p = 99 gives 49.51, stored as 49, so 50 levels need
                    // p = 100, while p = 0 gives 1.
                    f.setColorLevels((int) range(p, 1.0f, 50.0f));
                }
            };
        } else if (filter instanceof GPUImageEmbossFilter) {
            final GPUImageEmbossFilter f = (GPUImageEmbossFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setIntensity(range(p, 0.0f, 4.0f));
                }
            };
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            final GPUImageHighlightShadowFilter f = (GPUImageHighlightShadowFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setShadows(range(p, 0.0f, 1.0f));
                    // Highlights run the opposite way (start 1, end 0), so one slider moves both:
                    // p = 30 sets shadows 0.3 and highlights 0.7.
                    f.setHighlights(range(p, 1.0f, 0.0f));
                }
            };
        } else if (filter instanceof GPUImageRGBFilter) {
            final GPUImageRGBFilter f = (GPUImageRGBFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Only the red channel follows the slider; green and blue keep whatever values
                    // the filter already holds.
                    f.setRed(range(p, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageMonochromeFilter) {
            final GPUImageMonochromeFilter f = (GPUImageMonochromeFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setIntensity(range(p, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            final GPUImageWhiteBalanceFilter f = (GPUImageWhiteBalanceFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // p = 50 gives 5000.0, and each slider step adds 60.
                    f.setTemperature(range(p, 2000.0f, 8000.0f));
                }
            };
        } else if (filter instanceof GPUImageVignetteFilter) {
            final GPUImageVignetteFilter f = (GPUImageVignetteFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Only the vignette's start moves; its end and centre stay as the filter has
                    // them.
                    f.setVignetteStart(range(p, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageLookupFilter) {
            final GPUImageLookupFilter f = (GPUImageLookupFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setIntensity(range(p, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            final GPUImageGaussianBlurFilter f = (GPUImageGaussianBlurFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // p = 20 gives a blur size of 1.0, and p = 100 gives 5.0.
                    f.setBlurSize(range(p, 0.0f, 5.0f));
                }
            };
        } else if (filter instanceof GPUImageKuwaharaFilter) {
            final GPUImageKuwaharaFilter f = (GPUImageKuwaharaFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Truncated to int: the radius is 1 for p from 0 to 14 (p = 14 gives 1.98), 2
                    // from p = 15 (7 * 15 / 100 + 1 = 2.05), and 8 only at p = 100.
                    f.setRadius((int) range(p, 1.0f, 8.0f));
                }
            };
        } else if (filter instanceof GPUImageToonFilter) {
            final GPUImageToonFilter f = (GPUImageToonFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setThreshold(range(p, 0.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            final GPUImageBulgeDistortionFilter f = (GPUImageBulgeDistortionFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setScale(range(p, -1.0f, 1.0f));
                }
            };
        } else if (filter instanceof GPUImageExposureFilter) {
            final GPUImageExposureFilter f = (GPUImageExposureFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // The widest range here: each step changes exposure by 0.2, and p = 50 gives
                    // 0.0.
                    f.setExposure(range(p, -10.0f, 10.0f));
                }
            };
        } else if (filter instanceof GPUImageSwirlFilter) {
            final GPUImageSwirlFilter f = (GPUImageSwirlFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    f.setAngle(range(p, 0.0f, 2.0f));
                }
            };
        } else if (filter instanceof GPUImageColorBalanceFilter) {
            final GPUImageColorBalanceFilter f = (GPUImageColorBalanceFilter) filter;
            // Warm (red up, blue down) above the middle, cool below it.
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Example: p = 75 gives a shift of 0.25, so the midtones become {0.25, 0.0,
                    // -0.25}, and p = 50 gives all zeros.
                    float shift = range(p, -0.5f, 0.5f);
                    // A new three-element array in red, green, blue order is passed on each call.
                    f.setMidtones(new float[]{shift, 0.0f, -shift});
                }
            };
        } else if (filter instanceof GPUImageLevelsFilter) {
            final GPUImageLevelsFilter f = (GPUImageLevelsFilter) filter;
            adjuster = new Adjuster() {
                @Override
                public void adjust(int p) {
                    // Only the middle argument varies; the low and high ends stay at 0.0 and 1.0.
                    // p = 50 gives 2.9 * 0.5 + 0.1 = 1.55, and p = 31 gives about 0.999.
                    f.setMin(0.0f, range(p, 0.1f, 3.0f), 1.0f);
                }
            };
        } else {
            // Also reached when filter is null, since instanceof is false for null.
            adjuster = null;
        }
    }

    // Maps a percentage 0..100 linearly onto start..end.
    public static float range(int percent, float start, float end) {
        // (end - start) * percent becomes a float before the division by 100.0f, so nothing is
        // truncated to an integer. percent is not clamped, so 150 with 0..2 gives 3.0, and a start
        // greater than end runs the scale backwards.
        return (end - start) * percent / 100.0f + start;
    }
}
