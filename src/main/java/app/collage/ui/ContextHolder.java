/*
 * Bundles a Context with an int flags value, which stays 0 unless the two-argument constructor
 * sets it.
 */
package app.collage.ui;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public int flags = 0;

    public ContextHolder(Context aContext) {
        context = aContext;
    }

    public ContextHolder(Context aContext, int flags) {
        context = aContext;
        this.flags = flags;
    }
}
