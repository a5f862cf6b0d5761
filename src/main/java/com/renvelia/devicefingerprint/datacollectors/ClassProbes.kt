/*
 * Reports which entries from two fixed name lists are present in the running process.
 * findAvailableClasses tries to load each name as a class, and findClassesOnStack matches each
 * name as a substring against the current thread's stack frames. Both are companion functions, so
 * they need no instance and share no state, and each returns its hits in list order. Any failure
 * yields an empty list instead of an exception, so callers can use the result directly.
 */
package com.renvelia.devicefingerprint.datacollectors

import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.NDKMappers
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

class ClassProbes(private val ndkMappers: NDKMappers) {

    companion object {
        //check is classes are installed.
        fun findAvailableClasses(): List<String> {
            // Each name comes from getString with a fixed key and is passed to Class.forName, so
            // an entry counts as a hit only if it is a fully qualified binary class name.
            val classesCheckedForInstallation = listOf(
                `Deobfuscator$devicefingerprint$Release`.getString(-50847180155096L),
                `Deobfuscator$devicefingerprint$Release`.getString(-51001798977752L),
                `Deobfuscator$devicefingerprint$Release`.getString(-51130647996632L),
                `Deobfuscator$devicefingerprint$Release`.getString(-51242317146328L),
                `Deobfuscator$devicefingerprint$Release`.getString(-51448475576536L),
                `Deobfuscator$devicefingerprint$Release`.getString(-51646044072152L),
                `Deobfuscator$devicefingerprint$Release`.getString(-51882267273432L),
                `Deobfuscator$devicefingerprint$Release`.getString(-52075540801752L),
                `Deobfuscator$devicefingerprint$Release`.getString(-52255929428184L),
                `Deobfuscator$devicefingerprint$Release`.getString(-52427728120024L),
                `Deobfuscator$devicefingerprint$Release`.getString(-52621001648344L),
                `Deobfuscator$devicefingerprint$Release`.getString(-52724080863448L),
                `Deobfuscator$devicefingerprint$Release`.getString(-52861519816920L)
            )

            return try {
                // filter keeps the original list order. A name is kept when Class.forName(String)
                // resolves it through this class's loader and initializes it.
                classesCheckedForInstallation.filter { packageName ->
                    try {
                        java.lang.Class.forName(packageName)
                        true
                    } catch (e: Throwable) {
                        false
                    }
                }
            } catch (t: Throwable) {
                // This outer fallback returns an empty list without logging, unlike
                // findClassesOnStack.
                listOf()
            }
        }

        //check is classes are installed by searching on the call stack.
        fun findClassesOnStack(): List<String> {
            return try {
                // These entries are not loaded as classes. Each is only searched for as a
                // substring of frame names, so it can be a package prefix or a fragment.
                val classesCheckedOnStack = listOf(
                    `Deobfuscator$devicefingerprint$Release`.getString(-49318171797720L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49348236568792L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49391186241752L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49434135914712L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49468495653080L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49507150358744L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49532920162520L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49588754737368L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49644589312216L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49696128919768L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49751963494616L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49777733298392L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49820682971352L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49855042709720L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49876517546200L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49906582317272L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49928057153752L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49958121924824L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-49992481663192L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-50026841401560L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-50048316238040L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-50086970943704L),
                    `Deobfuscator$devicefingerprint$Release`.getString(-50117035714776L)
                )
                // Throwable() captures the stack at this point, so the frames include this method
                // and everything that called it. The frame names are lowercased but the entries
                // are compared as given, so only entries written in lowercase can match.
                val stackTraceClassRefs = Throwable().stackTrace.map { it.className.lowercase() }
                // This adds "class:method" strings so an entry can target a method. For example, a
                // frame in class a.B running method run becomes "a.b:run".
                val stackTraceMethodRefs = Throwable().stackTrace.map { "${it.className}:${it.methodName}".lowercase() }
                // An entry is kept if it occurs anywhere in any frame's class string or
                // class:method string.
                classesCheckedOnStack.filter { packageName ->
                    stackTraceClassRefs.any { it.contains(packageName) } ||
                            stackTraceMethodRefs.any { it.contains(packageName) }
                }
            } catch (t: Throwable) {
                // Failures here are logged before the empty list is returned.
                ErrorLogger.log(t)
                listOf()
            }
        }
    }

}
