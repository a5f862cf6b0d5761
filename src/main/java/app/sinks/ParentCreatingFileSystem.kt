/*
 * Before the superclass handles E for a file, it calls f with the file's d value whenever that
 * value is non-null.
 */
package app.sinks

import java.io.IOException

import pr.d0_2
import pr.l0_2
import pr.n_2
import pr.o_2

class ParentCreatingFileSystem(delegate: n_2) : o_2(delegate) {
    @Throws(IOException::class)
    override fun E(file: d0_2): l0_2 {
        file.d()?.let { f(it) }
        return super.E(file)
    }
}
