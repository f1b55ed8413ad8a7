/*
 * Gives a particle a random starting int taken from the range between minValue and maxValue.
 */
package particle.init;

import com.particle.system.Particle;

import java.util.Random;

public class IntRangeInitializer implements Initializer
{
    public int minValue;
    public int maxValue;

    public IntRangeInitializer(int minValue, int maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void apply(Particle particle, Random random)
    {
        int value = minValue;
        if (minValue != maxValue)
            value += random.nextInt(maxValue - minValue);
        particle.initialIntValue = value;
    }
}
