/*
 * Callback that takes a tool's list position; BodyToolAdapter calls it on row clicks and
 * ApplyBodyRunnable calls it when run.
 */
package app.bodyshape;

public interface ToolSelectionListener {
    void onToolSelected(int position);
}
