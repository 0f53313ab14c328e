package app.effects;

import d.f.d.u.b_2;

/**
 * Sizes, width, height and the is_new/is_hot flags are Strings and need parsing before numeric
 * use. id and cateId may be null.
 */
public class TemplateData {

    public TemplateData() {
    }

    @b_2("id")
    public Integer id;

    @b_2("title")
    public String title;

    @b_2("zip_size")
    public String zipSize;

    @b_2("thumb_url")
    public String thumbUrl;

    @b_2("cate_id")
    public Integer cateId;

    @b_2("date")
    public String date;

    @b_2("video_size")
    public String videoSize;

    @b_2("width")
    public String width;

    @b_2("zip_url")
    public String zipUrl;

    @b_2("video_url")
    public String videoUrl;

    @b_2("height")
    public String height;

    @b_2("is_new")
    public String isNew;

    @b_2("is_hot")
    public String isHot;

    @b_2("zip")
    public String zip;

}
