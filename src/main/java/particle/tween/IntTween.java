/*
 * Integer form of the float tween: it writes a linear value from startValue to endValue over a
 * time window to the particle's int tween value.
 */
package particle.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.particle.system.Particle;

public class IntTween implements Tween
{
    public int startValue;
    public int endValue;
    public long startTime;
    public long endTime;
    public float duration;
    public float delta;
    public Interpolator interpolator;

    public IntTween(int startValue, int endValue, long startTime, long endTime)
    {
        Interpolator interpolator = new LinearInterpolator();
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        // Stored as float so the interpolation is done in floating point.
        this.delta = endValue - startValue;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(Particle particle, long currentTime)
    {
        int value;
        if (currentTime < startTime)
        {
            value = startValue;
        }
        else if (currentTime >= endTime)
        {
            value = endValue;
        }
        else
        {
            float percentage = interpolator.getInterpolation(1.f * (currentTime - startTime) / duration);
            //noinspection UnnecessaryLocalVariable
            float v = percentage * delta + startValue;
            // The cast drops the fraction toward zero: 0 to 10 over times 0 to 3 gives 3 at time
            // 1, and 10 to 0 gives 6.
            value = (int) v;
        }
        particle.intTweenValue = value;
    }
}
