/*
 * Starts a new mutable StringBuilder holding the given string.
 */
package common.text;

public class StringBuilders {

    public static StringBuilder startWith(String s) {
        return new StringBuilder(s);
    }
}
