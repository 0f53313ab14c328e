package app.filters;

/**
 * Holds the temp image folder of the video maker. MagicStatusHomeFragment calls init() on each view
 * creation and then sets tempImageDir to the folder whose files it clears.
 */
public class FilterFactory {
    public static String tempImageDir;

    /**
     * Forgets the folder of the previous pass; the caller sets the new one.
     */
    public static void init() {
        tempImageDir = null;
    }
}
