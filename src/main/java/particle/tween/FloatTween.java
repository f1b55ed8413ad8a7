/*
 * Moves a particle's float tween value linearly from startValue to endValue over a time window.
 * Duration and delta are worked out once in the constructor.
 */
package particle.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.particle.system.Particle;

public class FloatTween implements Tween
{
    public float startValue;
    public float endValue;
    public long startTime;
    public long endTime;
    public float duration;
    public float delta;
    public Interpolator interpolator;

    public FloatTween(float startValue, float endValue, long startTime, long endTime)
    {
        Interpolator interpolator = new LinearInterpolator();
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        this.delta = endValue - startValue;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(Particle particle, long currentTime)
    {
        // Before the start the value holds at startValue, and from the end on at endValue.
        if (currentTime < startTime)
        {
            particle.floatTweenValue = startValue;
        }
        else if (currentTime >= endTime)
        {
            particle.floatTweenValue = endValue;
        }
        else
        {
            // Example: 0 to 1 over times 100 to 300 gives a fraction of 0.5 and a value of 0.5 at
            // time 200. Equal start and end times never reach this division, since any time is
            // either before the start or at or past the end.
            float percentage = interpolator.getInterpolation(1.f * (currentTime - startTime) / duration);
            //noinspection UnnecessaryLocalVariable
            float value = percentage * delta + startValue;
            particle.floatTweenValue = value;
        }
    }
}
