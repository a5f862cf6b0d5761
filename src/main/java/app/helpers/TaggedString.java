/*
 * Pairs a string with an integer code, which stays -1 unless the two-argument constructor sets it.
 */
package app.helpers;

public final class TaggedString {
    public int code = -1;
    public String text;

    public TaggedString(String str) {
        this.text = str;
    }

    public TaggedString(String str, int i) {
        this.text = str;
        this.code = i;
    }

    public TaggedString() {
    }
}
