/*
 * Gson model whose data list is filled from the JSON "data" array of template entries.
 */
package app.effects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MagicDataResponse {
    @SerializedName("data")
    public List<TemplateData> data = null;
}
