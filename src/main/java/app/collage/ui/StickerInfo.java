package app.collage.ui;

/**
 * One sticker of a catalogue: its name and its image path (an asset path, or a file path when
 * cached is true).
 */
public class StickerInfo {
    public String name;
    public String path;
    public boolean cached;

    public StickerInfo(String name, String path, boolean cached) {
        this.name = name;
        this.path = path;
        this.cached = cached;
    }
}
