/*
 * Contract for setting a particle value from the current time.
 */
package particle.tween;

import com.particle.system.Particle;

/**
 * 在一个时间区间内，为粒子的某个属性应用插值器
 */
public interface Tween
{
    void apply(Particle particle, long currentTime);
}
