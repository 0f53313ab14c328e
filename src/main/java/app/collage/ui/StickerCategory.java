/*
 * Fixed set of three sticker categories: emoji, heart and cute.
 */
package app.collage.ui;

public enum StickerCategory {
    EMOJI,
    HEART,
    CUTE
}
