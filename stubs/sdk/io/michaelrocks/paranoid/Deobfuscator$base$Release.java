package io.michaelrocks.paranoid;

/**
 * Stand-in for the string-hiding library's generated deobfuscator (not served by any registry).
 * It decodes nothing: each hidden string stays hidden and is handed back as an opaque token made
 * from its id, so the code around it just runs.
 */
public final class Deobfuscator$base$Release {
    private Deobfuscator$base$Release() {
    }

    public static String getString(long id) {
        return "hidden:" + Long.toHexString(id);
    }
}
