/*
 * Gson target: the JSON "data" array maps to items, which stays null when the key is absent.
 */
package app.magic.album;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.effects.FilterVideoData;

public class MagicDataHolder {

    @SerializedName("data")
    public List<FilterVideoData> items = null;

}
