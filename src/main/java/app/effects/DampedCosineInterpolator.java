/*
 * Maps progress x to 1 − e^(−x/e)·cos(w·x), which swings around 1 with shrinking amplitude. For
 * example, with e = 1 and w = 10 it gives 0 at x = 0 and about 1.31 at x = 1.
 */
package app.effects;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
  public double e = 1;
  public double w = 10;

  public DampedCosineInterpolator(double d, double w) {
    e = d;
    this.w = w;
  }
  public float getInterpolation(float x) {
    // sign of the damping, computed but not applied
    double n = -1;
    if (e > 0) n = 1;
    if (e == 0) n = 0;
    return  (float)(-1 * Math.pow(Math.E, -x/e) * Math.cos(w * x) + 1);
  }
}
