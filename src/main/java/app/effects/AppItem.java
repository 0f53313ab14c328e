/*
 * Gson model for one app entry. Each field is filled from the JSON key in its SerializedName, with
 * packageName read from the key "packege" exactly as spelled there.
 */
package app.effects;

import com.google.gson.annotations.SerializedName;

public class AppItem {

    @SerializedName("id")
    public Integer appId;

    @SerializedName("name")
    public String appName;

    @SerializedName("packege")
    public String packageName;

    @SerializedName("icon")
    public String iconUrl;

    public AppItem(Integer appId, String appName, String packageName, String iconUrl) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }
}
