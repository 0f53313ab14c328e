/*
 * Wraps a MagicMakerActivity in a Callable whose call() does no work and always returns null. The
 * activity is only kept as a field.
 */
package app.magic.album;

import java.util.concurrent.Callable;

import photo.editor.android.photoeditor.magical.MagicMakerActivity;

public class ActivityCallable implements Callable<Object> {
    public final MagicMakerActivity activity;

    public ActivityCallable(MagicMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        return null;
    }
}
