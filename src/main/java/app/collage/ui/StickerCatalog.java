package app.collage.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sticker lists by catalogue name. Empty unless a catalogue was registered; the sticker pages
 * then fall back to the asset stickers.
 */
public class StickerCatalog {
    public static Map<String, List<StickerInfo>> STICKERS = new HashMap<String, List<StickerInfo>>();
}
