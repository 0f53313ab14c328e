/*
 * Adapts an AlbumCallback to the TaskCallback type by keeping it in a final field.
 */
package app.collage.ui;

import app.collage.ui.AlbumIndex.AlbumCallback;
import app.collage.ui.ExecutorHolder.TaskCallback;

public class ListenerWrapper implements TaskCallback {
    public final AlbumCallback callback;

    public ListenerWrapper(AlbumIndex dataSource, AlbumCallback callback) {
        this.callback = callback;
    }
}
