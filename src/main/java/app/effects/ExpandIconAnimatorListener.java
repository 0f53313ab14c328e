/*
 * Drives a MagicStatusExpandIconView from a ValueAnimator. On each frame it copies the animated
 * Float into view.fraction, recomputes the arrow, blends the color with one reused ArgbEvaluator
 * when animateColor is set, and schedules a redraw on the next animation frame.
 */
package app.effects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import photo.editor.android.photoeditor.BooData.MagicStatusExpandIconView;

public class ExpandIconAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArgbEvaluator evaluator = new ArgbEvaluator();
    public final MagicStatusExpandIconView view;

    public ExpandIconAnimatorListener(MagicStatusExpandIconView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces Float values, for example one made with
        // ofFloat.
        view.fraction = (Float) animation.getAnimatedValue();
        view.updateArrow();
        if (view.animateColor) {
            view.updateColor(evaluator);
        }
        view.postInvalidateOnAnimation();
    }
}
