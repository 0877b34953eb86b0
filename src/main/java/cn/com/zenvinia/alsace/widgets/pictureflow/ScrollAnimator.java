/*
 * Animates a TransformImageView value from startValue to endValue over duration milliseconds by
 * re-posting itself to the view. Each run maps elapsed time to a clamped fraction, eases it
 * through the view's interpolator and hands the result, with the fixed value and camera angle, to
 * updateTransform.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

class ScrollAnimator implements Runnable
{
  final TransformImageView view;
  final long startTime;
  final float duration;
  final float startValue;
  final float endValue;
  final float fixedValue;
  final float cameraViewAngle;

  ScrollAnimator(TransformImageView view, long startTime, float duration, float startValue, float endValue, float fixedValue, float cameraViewAngle)
  {
    this.view = view;
    this.startTime = startTime;
    this.duration = duration;
    this.startValue = startValue;
    this.endValue = endValue;
    this.fixedValue = fixedValue;
    this.cameraViewAngle = cameraViewAngle;
  }

  public void run()
  {
    // For example, 150 ms elapsed of a 300 ms duration gives 0.5.
    float value = (float)(System.currentTimeMillis() - this.startTime) / this.duration;
    // Checked before clamping, so the final run still applies fraction 1 and then stops
    // re-posting.
    boolean unfinished = value < 1.0F;
    value = Math.max(Math.min(value, 1.0F), 0.0F);
    value = this.view.interpolator.getInterpolation(value);
    value = this.startValue + (this.endValue - this.startValue) * value;
    this.view.updateTransform(value, this.fixedValue, this.cameraViewAngle);
    if (unfinished)
      this.view.post(this);
  }
}
 // class ScrollAnimator
