/*
 * Gson model for one template record, with each field filled from the JSON key in its annotation.
 * Sizes, dimensions and the is_new and is_hot flags are held as String, so callers must parse
 * them. Only id and cate_id are numeric, and a key missing from the JSON leaves its field null.
 */
package app.effects;

import com.google.gson.annotations.SerializedName;

public class TemplateData {

    public TemplateData() {
    }

    @SerializedName("id")
    public Integer id;

    @SerializedName("title")
    public String title;

    @SerializedName("zip_size")
    public String zipSize;

    @SerializedName("thumb_url")
    public String thumbUrl;

    @SerializedName("cate_id")
    public Integer cateId;

    @SerializedName("date")
    public String date;

    @SerializedName("video_size")
    public String videoSize;

    @SerializedName("width")
    public String width;

    @SerializedName("zip_url")
    public String zipUrl;

    @SerializedName("video_url")
    public String videoUrl;

    @SerializedName("height")
    public String height;

    @SerializedName("is_new")
    public String isNew;

    @SerializedName("is_hot")
    public String isHot;

    @SerializedName("zip")
    public String zip;

}
