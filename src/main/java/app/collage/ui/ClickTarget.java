package app.collage.ui;

/**
 * Something with a click listener that ClickForwarder calls.
 */
public class ClickTarget {
    public OnTargetClickListener clickListener;

    public interface OnTargetClickListener {
        void onClick();
    }
}
