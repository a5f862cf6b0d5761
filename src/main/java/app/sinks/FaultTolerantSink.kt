/*
 * Catches IOException from T, flush and close of the superclass, sets faulted and passes the error
 * to onError instead of throwing it. Once faulted, later T calls call skip on the source and flush
 * does nothing. Close still reaches the superclass.
 */
package app.sinks

import java.io.EOFException
import java.io.IOException

import pr.g_2
import pr.l0_2
import pr.p_2

class FaultTolerantSink(
    delegate: l0_2,
    val onError: (IOException) -> Unit,
) : p_2(delegate) {
    /**
     * Set by any caught IOException and never reset here, so the class stays faulted for its
     * lifetime.
     */
    var faulted: Boolean = false

    @Throws(EOFException::class)
    override fun T(source: g_2, byteCount: Long) {
        if (faulted) {
            source.skip(byteCount)
            return
        }
        try {
            super.T(source, byteCount)
        } catch (error: IOException) {
            faulted = true
            onError(error)
        }
    }

    /**
     * Unlike T and flush, close does not check faulted, so it still reaches the superclass after
     * an earlier failure.
     */
    override fun close() {
        try {
            super.close()
        } catch (error: IOException) {
            faulted = true
            onError(error)
        }
    }

    override fun flush() {
        if (faulted) return
        try {
            super.flush()
        } catch (error: IOException) {
            faulted = true
            onError(error)
        }
    }
}
