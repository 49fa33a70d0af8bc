/*
 * Wraps a string in a new mutable StringBuilder for appending.
 */
package app.common.text.format;

public class Constants_FormatMoney {

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }
}
