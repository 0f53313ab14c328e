/*
 * Callable bound to a MagicStatusMakerMVActivity whose call does nothing and always returns null;
 * the activity reference is only stored.
 */
package app.effects;

import java.util.concurrent.Callable;

import photo.editor.android.photoeditor.BooData.MagicStatusMakerMVActivity;

public class NullCallable implements Callable<Object> {

    public final MagicStatusMakerMVActivity activity;

    public NullCallable(MagicStatusMakerMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        return null;
    }

}
