package app.collage.ui;

import java.util.List;
import java.util.Map;

/**
 * Material lists by set key, and whether a set has something new (not yet downloaded).
 */
public class MaterialCache {
    public static Map<String, List<MaterialRes>> materials;
    public static Map<String, Boolean> newFlags;
}
