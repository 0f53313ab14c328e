package app.effects;

import d.c.g.e_2;

import photo.editor.android.photoeditor.BooData.MagicStatusMoreAppActivity;

/**
 * Keeps the activity it was built for and declares nothing else.
 */
public class MagicMoreAppsCallback implements e_2 {
    public final MagicStatusMoreAppActivity activity;

    public MagicMoreAppsCallback(MagicStatusMoreAppActivity activity) {
        this.activity = activity;
    }
}
