package app.collage.ui;

public class StickerResources {

    /**
     * Process-wide template slots. As static references, they stay null until something assigns
     * them.
     */
    public static PresetItem template1;
    public static PresetItem template2;
    public static PresetItem template3;
    public static PresetItem template4;
    public static PresetItem template5;
    public static PresetItem template6;
    public static PresetItem template7;
    public static PresetItem template8;
    public static PresetItem template9;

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
