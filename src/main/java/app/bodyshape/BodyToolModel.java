/*
 * Plain data for one tool row: its icon resource, its label, and whether BodyToolAdapter tints it
 * as selected. toString prints all three.
 */
package app.bodyshape;

public class BodyToolModel {
    public int menuIcon;
    public String menuName;
    public boolean isSelected = false;

    @Override
    public String toString() {
        return "BodyToolModel{" +
                "menuIcon=" + menuIcon +
                ", menuName='" + menuName + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    public BodyToolModel(int menuIcon, String menuName, boolean isSelected) {
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.isSelected = isSelected;
    }
}
