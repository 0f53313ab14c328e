/*
 * Static slots for StickerManager objects, nine numbered template slots and nine chooser-page
 * slots, plus the category enum naming the chooser pages. Nothing here creates a manager, so each
 * field stays null until code elsewhere assigns it, and once assigned it lives as long as the
 * class stays loaded.
 */
package app.collage.ui;

public class StickerResources {

    /**
     * Numbered template slots, separate from the chooser-page managers below.
     */
    public static StickerManager template1;
    public static StickerManager template2;
    public static StickerManager template3;
    public static StickerManager template4;
    public static StickerManager template5;
    public static StickerManager template6;
    public static StickerManager template7;
    public static StickerManager template8;
    public static StickerManager template9;

    /**
     * The sticker lists of the chooser's pages, built on first use and shared by every chooser.
     * ONLINE shares sticker8Manager.
     */
    public static StickerManager stickerAllManager;
    public static StickerManager sticker1Manager;
    public static StickerManager sticker2Manager;
    public static StickerManager sticker3Manager;
    public static StickerManager sticker4Manager;
    public static StickerManager sticker5Manager;
    public static StickerManager sticker6Manager;
    public static StickerManager sticker7Manager;
    public static StickerManager sticker8Manager;

    /**
     * Ten constants; ordinals run from 0 for STICKERALL to 9 for ONLINE.
     */
    public enum StickerCategory {
        STICKERALL,
        STICKER1,
        STICKER2,
        STICKER3,
        STICKER4,
        STICKER5,
        STICKER6,
        STICKER7,
        STICKER8,
        ONLINE
    }
}
