package app.effects;

import d.f.d.u.b_2;

import java.util.List;

/**
 * Holds a TemplateData list tagged "data". The list starts as null.
 */
public class MagicDataResponse {
    @b_2("data")
    public List<TemplateData> data = null;
}
