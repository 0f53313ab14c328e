package app.collage.ui;

import photo.editor.android.photoeditor.collage.TemplateCollageActivity;

/**
 * Connects the gradient panel to the collage screen that opened it.
 */
public class CollageGradientBridge implements GradientSelectorView.GradientChangedListener {
    public TemplateCollageActivity activity;

    public CollageGradientBridge(TemplateCollageActivity activity) {
        this.activity = activity;
    }
}
