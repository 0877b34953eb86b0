/*
 * Quintic ease-out curve 1 + (t - 1)^5, fast at first and flat near t = 1.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator
{
  public float getInterpolation(float input)
  {
    // t = 0 gives 0, t = 0.5 gives 0.96875, t = 1 gives 1.
    return 1.0F + (input - 1.0F) * ((input - 1.0F) * ((input - 1.0F) * ((input - 1.0F) * (input - 1.0F))));
  }
}
 // class QuinticEaseOutInterpolator
