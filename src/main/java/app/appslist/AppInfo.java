/*
 * Holds one apps-list entry: its display name, the store package name used for the market link,
 * and its icon URL.
 */
package app.appslist;

public class AppInfo {
    public String name;
    public String packageName;
    public String iconUrl;

    // Constructor
    public AppInfo(int appId, String name, String packageName, String iconUrl) {
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }
}
