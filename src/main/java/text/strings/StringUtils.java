/*
 * Groups case-aware text operations: prefix, suffix, containment, index search, split and
 * replacement. Operations typed on String go to TextOps and those typed on CharSequence go to
 * CharSequenceOps. replaceChar is the exception: it takes a String but goes to CharSequenceOps. No
 * argument is checked or changed here, so null handling and index ranges are decided by the target
 * class.
 */
package text.strings;

import java.util.List;

/**
 * Every method takes trailing mask and defaults and passes them, with the other arguments in the same
 * order, to TextOps or CharSequenceOps.
 */
public final class StringUtils extends StringsBase {
    public static boolean startsWith(final String string, final String prefix, final boolean ignoreCase, int mask, Object defaults) {
        return TextOps.startsWith(string, prefix, ignoreCase, mask, defaults);
    }

    /**
     * The raw List return leaves the element type unchecked for callers; delimiters and limit pass
     * through as given.
     */
    public static List splitBy(final CharSequence charSequence, final String[] delimiters, final boolean ignoreCase, final int limit, int mask, Object defaults) {
        return CharSequenceOps.splitBy(charSequence, delimiters, ignoreCase, limit, mask, defaults);
    }

    public static boolean containsText(final CharSequence charSequence, final CharSequence other, final boolean ignoreCase, int mask, Object defaults) {
        return CharSequenceOps.containsText(charSequence, other, ignoreCase, mask, defaults);
    }

    public static boolean endsWith(final String string, final String suffix, final boolean ignoreCase, int mask, Object defaults) {
        return TextOps.endsWith(string, suffix, ignoreCase, mask, defaults);
    }

    public static String replaceText(final String string, final String oldValue, final String newValue, final boolean ignoreCase, int mask, Object defaults) {
        return TextOps.replaceText(string, oldValue, newValue, ignoreCase, mask, defaults);
    }

    /**
     * startIndex is not range-checked here, so out-of-range values and not-found results are
     * whatever CharSequenceOps.indexOfText produces.
     */
    public static int indexOfText(final CharSequence charSequence, final String string, final int startIndex, final boolean ignoreCase, int mask, Object defaults) {
        return CharSequenceOps.indexOfText(charSequence, string, startIndex, ignoreCase, mask, defaults);
    }

    /**
     * Unlike replaceChars, the replacement is a String, so one char may become several chars or
     * none, and there is no ignoreCase flag.
     */
    public static String replaceChar(final String string, final char oldChar, final String newValue, int mask, Object defaults) {
        return CharSequenceOps.replaceChar(string, oldChar, newValue, mask, defaults);
    }

    public static String replaceChars(final String string, final char oldChar, final char newChar, final boolean ignoreCase, int mask, Object defaults) {
        return TextOps.replaceChars(string, oldChar, newChar, ignoreCase, mask, defaults);
    }

    /**
     * Takes arguments in the same order as indexOfText, with startIndex passed unchanged to
     * CharSequenceOps.lastIndexOfText.
     */
    public static int lastIndexOfText(final CharSequence charSequence, final String string, final int startIndex, final boolean ignoreCase, int mask, Object defaults) {
        return CharSequenceOps.lastIndexOfText(charSequence, string, startIndex, ignoreCase, mask, defaults);
    }
}
