package app.ads.filter;

/**
 * The GPU filters the editor offers. The enhancer screen (Body_CBSSActivity) uses the first four,
 * the effects screen (Body_EffectsActivity) the other 25. FilterFactory builds one filter for each.
 */
public enum FilterType {
    BRIGHTNESS, CONTRAST, SATURATION, SHARPEN,
    SEPIA, HUE, PIXELATION, GRAYSCALE, GAMMA, POSTERIZE, EMBOSS, HIGHLIGHT_SHADOW, RGB, MONOCHROME,
    WHITE_BALANCE, VIGNETTE, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, DILATION, KUWAHARA,
    RGB_DILATION, TOON, BULGE_DISTORTION, EXPOSURE, SWIRL, FALSE_COLOR, COLOR_BALANCE,
    LEVELS_FILTER_MIN
}
