/*
 * Draws a short burst of dots around a view. The constructor finds where the anchor sits inside
 * the activity's content view and seeds each particle once with random offsets and a radius. It
 * then adds itself full-size to that content view and schedules its own removal after the
 * duration. Each frame, onDraw runs both tweens on every particle for the time since construction
 * and calls invalidate, so it keeps redrawing until it is removed.
 */
package com.particle.system;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import particle.init.Initializer;
import particle.init.IntRangeInitializer;
import particle.init.PolarPositionInitializer;
import particle.init.RectPositionInitializer;
import particle.tween.FloatTween;
import particle.tween.IntTween;
import particle.tween.Tween;

/**
 * A burst of particles around an anchor view, drawn in a view laid over the activity's content
 * that removes itself once the duration is over.
 */
public class ParticleEmitter extends View
{
    public final List<Particle> particles = new ArrayList<>();
    private final List<Tween> tweens = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float anchorX;
    private final float anchorY;
    private final long startTime = SystemClock.uptimeMillis();

    public ParticleEmitter(View anchor, int count, int color, long duration)
    {
        super(anchor.getContext());
        final ViewGroup content = (ViewGroup) anchor.getRootView().findViewById(android.R.id.content);
        int[] anchorLocation = new int[2];
        int[] contentLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        content.getLocationInWindow(contentLocation);
        // Anchor position relative to the content view, since the overlay draws from the content
        // view's origin.
        anchorX = anchorLocation[0] - contentLocation[0];
        anchorY = anchorLocation[1] - contentLocation[1];
        paint.setColor(color);

        List<Initializer> initializers = new ArrayList<>();
        // Start point anywhere within the anchor's width and height; an anchor not yet laid out
        // has size 0, so every dot starts at its corner.
        initializers.add(new RectPositionInitializer(0, anchor.getWidth(), 0, anchor.getHeight()));
        // An outward offset of 20 to 120 in a random direction, scaled by the float tween while
        // drawing.
        initializers.add(new PolarPositionInitializer(20, 120, 0, 360));
        // Dot radius from 3 up to, but not including, 9.
        initializers.add(new IntRangeInitializer(3, 9));
        // The spread goes from 0 to 1 and the alpha from 255 to 0 over the duration. Halfway
        // through a 400 ms burst, dots sit at half their offset and about half opacity.
        tweens.add(new FloatTween(0, 1, 0, duration));
        tweens.add(new IntTween(255, 0, 0, duration));
        Random random = new Random();
        for (int i = 0; i < count; i++)
        {
            Particle particle = new Particle();
            for (Initializer initializer : initializers)
            {
                initializer.apply(particle, random);
            }
            particles.add(particle);
        }

        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                content.removeView(ParticleEmitter.this);
            }
        }, duration);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (Particle particle : particles)
        {
            for (Tween tween : tweens)
            {
                tween.apply(particle, elapsed);
            }
            paint.setAlpha(particle.intTweenValue);
            canvas.drawCircle(anchorX + particle.rectX + particle.polarX * particle.floatTweenValue,
                    anchorY + particle.rectY + particle.polarY * particle.floatTweenValue,
                    particle.initialIntValue, paint);
        }
        // Requests the next frame; only the posted removal ends the loop.
        invalidate();
    }
}
