/*
 * Gson model for one filter video entry. Each field is filled from the JSON key named in its
 * SerializedName annotation, and because every field is a boxed number or a String, a key missing
 * from the JSON leaves its field null.
 */
package app.effects;

import com.google.gson.annotations.SerializedName;

public class FilterVideoData {
    public FilterVideoData() {
    }

    @SerializedName("id")


    public Integer id;
    @SerializedName("PhotoNumber")


    public Integer photoNumber;
    @SerializedName("VideoLink")


    public String videoLink;
    @SerializedName("Filter_Zip")


    public String filterZip;
    @SerializedName("Show_Image")


    public String showImage;
    @SerializedName("Filter_Name")


    public String filterName;
    @SerializedName("date")


    public String date;
    @SerializedName("VideoSize")


    public Integer videoSize;
    @SerializedName("ZipSize")


    public Integer zipSize;
}
