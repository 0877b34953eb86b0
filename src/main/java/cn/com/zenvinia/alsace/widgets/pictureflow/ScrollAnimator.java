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

  ScrollAnimator(TransformImageView paramTransformImageView, long startTime, float duration, float startValue, float endValue, float fixedValue, float cameraViewAngle)
  {
    this.view = paramTransformImageView;
    this.startTime = startTime;
    this.duration = duration;
    this.startValue = startValue;
    this.endValue = endValue;
    this.fixedValue = fixedValue;
    this.cameraViewAngle = cameraViewAngle;
  }

  public void run()
  {
    // Fraction of the duration elapsed; 150 ms into a 300 ms run gives 0.5.
    float f1 = (float)(System.currentTimeMillis() - this.startTime) / this.duration;
    // Checked before clamping, so the frame at exactly 1.0 is still drawn and then posting stops.
    boolean bool = f1 < 1.0F;
    f1 = Math.max(Math.min(f1, 1.0F), 0.0F);
    f1 = this.view.interpolator.getInterpolation(f1);
    // Maps the eased fraction linearly from startValue to endValue.
    f1 = this.startValue + (this.endValue - this.startValue) * f1;
    this.view.updateTransform(f1, this.fixedValue, this.cameraViewAngle);
    if (bool)
      this.view.post(this);
  }
}
 // class ScrollAnimator
