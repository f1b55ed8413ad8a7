/*
 * Places a particle at a random angle and distance from the origin, and stores that point as x and
 * y.
 */
package particle.init;

import com.particle.system.Particle;

import java.util.Random;

public class PolarPositionInitializer implements Initializer
{
    public float minRadius;
    public float maxRadius;
    public int maxAngle;
    public int minAngle;

    public PolarPositionInitializer(float minRadius, float maxRadius, int minAngle, int maxAngle)
    {
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.maxAngle = maxAngle;
        this.minAngle = minAngle;
    }

    @Override
    public void apply(Particle particle, Random random)
    {
        // Whole degrees from minAngle up to but not including maxAngle.
        int intAngle = maxAngle != minAngle ? random.nextInt(maxAngle - minAngle) + minAngle : minAngle;
        float angle = (float) (intAngle * Math.PI / 180);
        // Radius is uniform from minRadius up to maxRadius.
        float radius = (maxRadius - minRadius) * random.nextFloat() + minRadius;
        // Example: 90 degrees at radius 10 gives about (0, 10).
        particle.polarX = (float) (radius * Math.cos(angle));
        particle.polarY = (float) (radius * Math.sin(angle));
    }
}
