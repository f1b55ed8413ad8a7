package com.elsalor.countersns

import a.c.b.a.a.u.b
import a.c.b.a.a.u.c

/**
 * No-op callback; the result is ignored.
 */
internal object NoOpAdCallback : c {
    /**
     * Receives the result and discards it; no other effect at all.
     */
    override fun a(result: b?) {}
}
