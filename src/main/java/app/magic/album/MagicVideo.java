package app.magic.album;

import java.io.Serializable;

/**
 * Serializable record of one video: display name, file path, duration and epoch-millisecond
 * timestamp.
 */
public class MagicVideo implements Serializable {
    public String name;
    public String path;
    public long duration;
    public long timestamp;
}
