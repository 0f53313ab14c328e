package lib.app.shared.core.effects;

import java.util.ArrayList;
import java.util.List;

import app.effects.FilterVideoData;

/**
 * Shared static holder of the magical feed. MagicalFragment replaces the lists on every load;
 * filterVideos holds the parsed "data" items and stays null until a load succeeds.
 */
public class EffectStore {
    public static ArrayList<Object> trendingItems = new ArrayList<>();
    public static ArrayList<Object> popularItems = new ArrayList<>();
    public static ArrayList<Object> recentItems = new ArrayList<>();
    public static ArrayList<Object> savedItems = new ArrayList<>();
    public static ArrayList<Object> favoriteItems = new ArrayList<>();

    public static List<FilterVideoData> filterVideos;
}
