package app.effects;

import d.f.d.u.b_2;

import java.util.List;

/**
 * Both lists start null, so callers must handle a missing list.
 */
public class TemplateCategoryResponse {

    @b_2("templates")
    public List<TemplateData> templates = null;

    @b_2("category")
    public List<CategoryItem> categories = null;

}
