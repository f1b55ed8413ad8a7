package com.particle.system;

/**
 * One dot of a burst: the initializers write its start, the tweens its state over time.
 */
public class Particle
{
    public int initialIntValue;
    public float polarX;
    public float polarY;
    public float rectX;
    public float rectY;
    public float floatTweenValue;
    public int intTweenValue;
}
