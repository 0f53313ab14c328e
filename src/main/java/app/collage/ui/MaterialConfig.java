package app.collage.ui;

/**
 * Keys of the downloadable material sets.
 */
public class MaterialConfig {
    /** The background material set. */
    public static String bgKey = "background";
}
