/*
 * Gson model holding the parsed templates and category lists; either stays null when its key is
 * absent.
 */
package app.effects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateCategoryResponse {

    @SerializedName("templates")
    public List<TemplateData> templates = null;

    @SerializedName("category")
    public List<CategoryItem> categories = null;

}
