/*
 * Gson model for one category entry. Fields are filled from the JSON keys in their SerializedName
 * annotations, spelled as given there, such as "cate_sequance" for sequence.
 */
package app.effects;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    @SerializedName("id")
    public Integer itemId;

    @SerializedName("name")
    public String itemName;

    @SerializedName("sort_by")
    public String sortBy;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("cate_sequance")
    public Integer sequence;

    @SerializedName("cate_id")
    public Integer categoryId;
}
