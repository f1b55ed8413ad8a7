/*
 * Contract for giving a particle its starting values from a shared random source.
 */
package particle.init;

import com.particle.system.Particle;

import java.util.Random;

/**
 * 初始化Particle
 */
public interface Initializer
{
    void apply(Particle particle, Random random);
}
