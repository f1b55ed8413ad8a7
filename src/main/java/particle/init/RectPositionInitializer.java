/*
 * Places a particle at a random point inside an axis-aligned rectangle.
 */
package particle.init;

import com.particle.system.Particle;

import java.util.Random;

public class RectPositionInitializer implements Initializer
{
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    public RectPositionInitializer(float minX, float maxX, float minY, float maxY)
    {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void apply(Particle particle, Random random)
    {
        // Each axis is drawn on its own, from the minimum up to but not including the maximum; min
        // 0 and max 10 with a draw of 0.5 give 5.
        particle.rectX = (maxX - minX) * random.nextFloat() + minX;
        particle.rectY = (maxY - minY) * random.nextFloat() + minY;
    }
}
