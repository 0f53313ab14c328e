/*
 * Callbacks for ShadowRenderer items being added or removed, and for start, stop and destroy
 * events.
 */
package app.collage.ui;

public interface ViewStateListener {

    void onItemAdded(ShadowRenderer renderer);

    void onItemRemoved(ShadowRenderer renderer);

    void onStart();

    void onStop();

    void onDestroy();

}
