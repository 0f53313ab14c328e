/*
 * Counts entries in a static list of selected ids that every instance and every caller shares.
 */
package app.collage.ui;

import java.util.ArrayList;
import java.util.List;

public class SelectedIndexHolder implements BackgroundProvider {
    public static List<Integer> selectedIds = new ArrayList();

    @Override
    public int getCount() {
        return selectedIds.size();
    }
}
