package lib.app.photo.common.effects;

import java.util.ArrayList;
import java.util.List;

import app.effects.TemplateData;

/**
 * The templates of the category shown last by the theme screen (themes), and spare lists by kind.
 */
public class TemplateStore {
    public static List<TemplateData> themes = new ArrayList<>();
    public static ArrayList<TemplateData> themesAll = new ArrayList<>();
    public static ArrayList<TemplateData> themesNew = new ArrayList<>();
    public static ArrayList<TemplateData> themesHot = new ArrayList<>();
    public static ArrayList<TemplateData> themesOther = new ArrayList<>();
    public static ArrayList<TemplateData> themesRecent = new ArrayList<>();
}
