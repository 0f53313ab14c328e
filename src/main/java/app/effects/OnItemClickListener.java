/*
 * Click callback for list rows, given the clicked view and the data item it shows.
 */
package app.effects;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object data);
}
