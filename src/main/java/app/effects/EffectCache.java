package app.effects;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists the home screen loaded last: categories, templates, and five spare template lists.
 */
public class EffectCache {
    public static List<CategoryItem> categoryItems;
    public static List<TemplateData> templateList;
    public static ArrayList<TemplateData> firstList = new ArrayList<>();
    public static ArrayList<TemplateData> secondList = new ArrayList<>();
    public static ArrayList<TemplateData> thirdList = new ArrayList<>();
    public static ArrayList<TemplateData> fourthList = new ArrayList<>();
    public static ArrayList<TemplateData> fifthList = new ArrayList<>();
}
