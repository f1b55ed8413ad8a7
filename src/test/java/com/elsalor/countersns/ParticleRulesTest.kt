/*
 * Unit checks for the particle tweens and initializers on one shared Particle. The tweens must
 * hold their start value before their span and their end value after it. The initializers must
 * stay in range across 200 seeded draws.
 */
package com.elsalor.countersns

import com.particle.system.Particle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import particle.init.IntRangeInitializer
import particle.init.PolarPositionInitializer
import particle.init.RectPositionInitializer
import particle.tween.FloatTween
import particle.tween.IntTween
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class ParticleRulesTest {
    private val particle = Particle()

    @Test
    fun tweensHoldOutsideTheirSpanAndInterpolateInside() {
        val float = FloatTween(0f, 1f, 100, 1100)
        // The span runs from 100 to 1100 ms, so at 350 ms, (350 - 100) / 1000 gives 0.25.
        listOf(0L to 0f, 350L to 0.25f, 2000L to 1f).forEach { (time, value) ->
            float.apply(particle, time)
            assertEquals(value, particle.floatTweenValue, 1e-6f)
        }
        val int = IntTween(0, 5, 0, 1000)
        // At the halfway point, 2.5 is stored as 2.
        listOf(-1L to 0, 500L to 2, 1001L to 5).forEach { (time, value) ->
            int.apply(particle, time)
            assertEquals(value, particle.intTweenValue)
        }
        // A zero-length span at its own time gives the end value, 1.
        FloatTween(0f, 1f, 5, 5).apply(particle, 5)
        assertEquals(1f, particle.floatTweenValue, 0f)
    }

    @Test
    fun initializersStayInTheirRanges() {
        val random = Random(7)
        IntRangeInitializer(4, 4).apply(particle, random)
        assertEquals(4, particle.initialIntValue)
        repeat(200) {
            IntRangeInitializer(3, 9).apply(particle, random)
            // The upper bound is excluded, while equal bounds yield that one value.
            assertTrue(particle.initialIntValue in 3..8)
            RectPositionInitializer(10f, 20f, -5f, 5f).apply(particle, random)
            assertTrue(particle.rectX >= 10f && particle.rectX < 20f && particle.rectY >= -5f && particle.rectY < 5f)
            PolarPositionInitializer(20f, 30f, 0, 90).apply(particle, random)
            val radius = Math.hypot(particle.polarX.toDouble(), particle.polarY.toDouble())
            // Angles from 0 to 90 keep both parts non-negative, with a small slack for rounding
            // near 90. The radius is checked with the same slack.
            assertTrue(radius >= 19.99 && radius <= 30.01 && particle.polarX >= -1e-3f && particle.polarY >= 0f)
        }
    }
}
