package app.effects;

import d.f.d.u.b_2;

/**
 * Numeric fields are Integer, not int, so each may be null; check before unboxing.
 */
public class FilterVideoData {
    public FilterVideoData() {
    }

    @b_2("id")


    public Integer id;
    @b_2("PhotoNumber")


    public Integer photoNumber;
    @b_2("VideoLink")


    public String videoLink;
    @b_2("Filter_Zip")


    public String filterZip;
    @b_2("Show_Image")


    public String showImage;
    @b_2("Filter_Name")


    public String filterName;
    @b_2("date")


    public String date;
    @b_2("VideoSize")


    public Integer videoSize;
    @b_2("ZipSize")


    public Integer zipSize;
}
