package dev.base.app.util.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * View helper of the home screen.
 */
public class TextBuilder {

    /** Sets the drawable resource as the view's background. */
    public static void applyBackground(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
