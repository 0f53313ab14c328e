/*
 * Serializable record of an item's id, title and position, so it can travel inside an Intent or
 * Bundle.
 */
package app.effects;

import java.io.Serializable;

public class MagicItemInfo implements Serializable {
    public String title;

    public int id;

    public int position;

    public MagicItemInfo(int id, String title, int position) {
        this.id = id;
        this.title = title;
        this.position = position;
    }
}
