package app.collage.ui;

/**
 * Identifies one pending thumbnail load; cancel() stops its result from being shown.
 */
public class CacheKey {
    public final String key;
    public volatile boolean cancelled = false;

    public CacheKey(String key) {
        this.key = key;
    }

    public void cancel() {
        cancelled = true;
    }
}
