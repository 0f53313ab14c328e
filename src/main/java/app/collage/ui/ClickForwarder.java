/*
 * Forwards each click to the owner's clickListener, reading it at click time, and does nothing
 * while it is null.
 */
package app.collage.ui;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {
    public final ClickTarget owner;

    public ClickForwarder(ClickTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.clickListener != null) {
            owner.clickListener.onClick();
        }
    }
}
