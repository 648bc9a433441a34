/*
 * Static string helpers: null-tolerant comparison and trimming, delimiter splitting, substring
 * search over char arrays, LIKE-style regex matching, recursive macro expansion with cycle
 * detection, HTML cleanup through precompiled patterns, and array-to-text conversion. Constant
 * texts are produced at class load by passing literals through toXoredChars and then xorToString.
 * Static initializers run in textual order, so the strings table is filled before MACRO_START and
 * the patterns.
 */
package dev.util;

import java.text.MessageFormat;
import java.util.Map;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Table of decoded constants addressed by index: 2 holds the tokenizer delimiters, 0, 1 and 3
     * are pattern fragments, 4 and 5 are exception prefixes, 6 is the quote format, 7 the
     * smartFormat regex, 8 the hex prefix and 9 the tag replacement.
     */
    private static final String[] strings;

    static {
        // Each entry is decoded once and interned by xorToString.
        strings = new String[]{
                xorToString(toXoredChars(
                        "" +
                        "")), //0
                xorToString(toXoredChars(
                        "")), //1
                xorToString(toXoredChars(
                        "")), //2
                xorToString(toXoredChars(
                        "")), //3
                xorToString(toXoredChars(
                        "")), //4
                xorToString(toXoredChars(
                        "")), //5
                xorToString(toXoredChars(
                        "")), //6
                xorToString(toXoredChars(
                        "")), //7
                xorToString(toXoredChars(
                        "")), //8
                xorToString(toXoredChars(
                        "")) //9
        };
    }

    /**
     * expandMacro compares only the first two characters of this marker when finding where a macro
     * starts.
     */
    public static final String MACRO_START = xorToString(toXoredChars(
            ""
            ));
    public static final String MACRO_END = "";

    /**
     * Non-final fields assigned in the static block below; if compiling a pattern throws, the
     * exception is printed and that field and any later ones keep null.
     */
    protected static Pattern HTML_CLEANUP_PATTERN;
    protected static Pattern HTML_A_TAGS_PATTERN;
    protected static Pattern HTML_REMOVE_START_END_TAGS;

    static {
        String REMOVE_HTML_TEXT = xorToString(toXoredChars(
                ""));
        String REMOVE_HTML_A_TAGS = xorToString(toXoredChars(
                ""));
        String REMOVE_HTML_START_END_TAGS = xorToString(toXoredChars(
                ""));
        try {
            // The flags are distinct bits, so + gives the same value as |; UNICODE_CASE extends
            // case-insensitive matching beyond ASCII.
            HTML_CLEANUP_PATTERN = Pattern.compile(REMOVE_HTML_TEXT, Pattern.CASE_INSENSITIVE + Pattern.UNICODE_CASE);
            HTML_A_TAGS_PATTERN = Pattern.compile(REMOVE_HTML_A_TAGS, Pattern.CASE_INSENSITIVE + Pattern.UNICODE_CASE);
            // DOTALL lets . match line terminators, so a match can span lines.
            HTML_REMOVE_START_END_TAGS = Pattern.compile(REMOVE_HTML_START_END_TAGS, Pattern.CASE_INSENSITIVE + Pattern.DOTALL + Pattern.UNICODE_CASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The joiner in toString(byte[]); toBytes passes it to String.split, which reads it as a
     * regex.
     */
    public static final String BYTE_DELIMITER = "";
    public static final String OBJECT_DELIMITER = "";

    /**
     * Cuts to at most max characters, e.g. ("abcdef", 3) gives "abc"; null and shorter strings
     * come back as the same instance.
     */
    public static String trim(String value, int max) {
        return value == null || value.length() <= max ? value : value.substring(0, max);
    }

    /**
     * trim drops characters up to ' ', so null, "" and whitespace-only strings all count as having
     * no value.
     */
    public static boolean noValue(String value) {
        return value == null || "".equals(value.trim());
    }

    public static boolean hasValue(String value) {
        return !noValue(value);
    }

    /**
     * Empty strings are mapped to null first, so "" and null compare equal.
     */
    public static boolean equalsIgnoreEmpty(String a, String b) {
        return equals("".equals(a) ? null : a, "".equals(b) ? null : b);
    }

    /**
     * When only a is null, b.equals(null) yields false.
     */
    public static boolean equals(String a, String b) {
        if (a == null && b == null)
            return true;
        return a != null ? a.equals(b) : b.equals(a);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        if (a == null && b == null)
            return true;
        return a != null ? a.equalsIgnoreCase(b) : b.equalsIgnoreCase(a);
    }

    /**
     * Two passes: count the delimiters to size the array at count + 1, then cut with indexOf and
     * trim each piece. ("a, b,,c", ',') gives ["a","b","","c"]; a trailing delimiter adds a final
     * "". Null or empty input gives null; with no delimiter the input comes back untrimmed in a
     * one-element array.
     */
    public static String[] parseString(String input, char delim) {
        String[] output;
        if (input != null && input.length() > 0) {
            int count = 0;
            char[] chars = input.toCharArray();
            for (int x = 0; x < chars.length; x++) {
                if (chars[x] == delim) {
                    count++;
                }
            }
            if (count > 0) {
                output = new String[count + 1];
                int index = 0;
                int start = 0;
                while (true) {
                    int end = input.indexOf(delim, start);
                    if (end < 0) {
                        output[index] = input.substring(start).trim();
                        break;
                    } else {
                        output[index++] = input.substring(start, end).trim();
                        start = end + 1;
                    }
                }
            } else {
                output = new String[]{input};
            }
        } else {
            output = null;
        }

        return output;
    }

    /**
     * Skips every leading character up to ' ', control characters included, e.g. " \tab" gives
     * "ab"; the same instance is returned when nothing is skipped.
     */
    public static String trimLeading(String str) {
        int len = str.length();
        int st = 0;
        char[] val = str.toCharArray();

        while ((st < len) && (val[st] <= ' ')) {
            st++;

        }
        return st > 0 ? str.substring(st, len) : str;
    }

    /**
     * Mirror of trimLeading working from the end.
     */
    public static String trimTrailing(String str) {
        int len = str.length();
        char[] val = str.toCharArray();

        while ((len > 0) && (val[len - 1] <= ' ')) {
            len--;

        }
        return str.substring(0, len);
    }

    /**
     * Drops ISO control characters (U+0000–U+001F and U+007F–U+009F), then trims.
     */
    public static String removeNotSymbols(String str) {
        char[] ch = str.toCharArray();
        String result = "";
        for (int i = 0; i < ch.length; i++) {
            if (!Character.isISOControl(ch[i]))
                result += ch[i];
        }
        return result.trim();
    }

    /**
     * Same contract as String.indexOf over raw arrays: fromIndex past the end gives -1 unless
     * source and target are both empty with fromIndex 0; a negative fromIndex is clamped to 0; an
     * empty target matches at fromIndex.
     */
    public static int indexOf(char[] source, char[] target, int fromIndex) {
        if (fromIndex >= source.length) {
            return (source.length == 0 && fromIndex == 0 && target.length == 0) ? 0 : -1;

        }
        if (fromIndex < 0) {
            fromIndex = 0;

        }
        if (target.length == 0) {
            return fromIndex;

        }
        char first = target[0];
        // Last start position where the whole target still fits.
        int max = (source.length - target.length);
        // Example: source "abcab", target "ab", fromIndex 1: max is 3; i=1 holds 'b', so the inner
        // scan moves i to 3; then j=4, end=5, source[4] matches 'b', j reaches end and 3 is
        // returned.
        for (int i = fromIndex; i <= max; i++) {
            /* Look for first character. */
            if (source[i] != first) {
                while (++i <= max && source[i] != first) ;
            }

            /* Found first character, now look at the rest of target */
            if (i <= max) {
                int j = i + 1;
                int end = j + target.length - 1;
                // j stops at end only if every remaining target character matched.
                for (int k = 1; j < end && source[j] == target[k]; j++, k++) ;

                if (j == end) {
                    /* Found whole string. */
                    return i;

                }
            }
        }
        return -1;
    }

    public static int indexOf(char[] source, char[] target) {
        return indexOf(source, target, 0);
    }

    /**
     * Converts the target on every call.
     */
    public static int indexOf(char[] source, String target, int fromIndex) {
        return indexOf(source, target.toCharArray(), fromIndex);
    }

    public static int indexOf(char[] source, String target) {
        return indexOf(source, target, 0);
    }

    /**
     * The tokenizer returns delimiters as their own one-character tokens, so the branches can map
     * them to separate fragments; other text is wrapped between strings[3] and strings[1]. The
     * pattern is compiled anew on each call.
     */
    public static Pattern getLikePattern(String like) {
        StringBuffer s = new StringBuffer();
        StringTokenizer st = new StringTokenizer(like, strings[2], true);
        while (st.hasMoreTokens()) {
            String tmp = st.nextToken();
            if (tmp.equals("")) {
                s.append("");
                continue;
            }
            if (tmp.equals("")) {
                s.append(strings[0]);
            } else {
                s.append(strings[3]).append(tmp).append(strings[1]);
            }
        }

        return Pattern.compile(s.toString());
    }

    /**
     * matches() requires the whole source to fit the pattern; a null source gives false.
     */
    public static boolean like(String source, String match) {
        if (source != null)
            return getLikePattern(match).matcher(source).matches();
        return false;
    }

    /**
     * Both sides are lowercased with the default locale before matching.
     */
    public static boolean likeIgnoreCase(String source, String match) {
        if (source != null)
            return getLikePattern(match.toLowerCase()).matcher(source.toLowerCase()).matches();
        return false;
    }

    /**
     * Unknown keys become empty text.
     */
    public static String expandMacro(String s, Map map) {
        return expandMacro(s, map, true);
    }

    /**
     * Rewrites the array in place and returns it; null passes through.
     */
    public static String[] toMacro(String[] values) {
        for(int i = 0; values != null && i < values.length; i++) {
            values[i] = MACRO_START + values[i] + MACRO_END;
        }
        return values;
    }

    /**
     * The stack lists keys currently being expanded, for cycle detection.
     */
    public static String expandMacro(String s, Map map, boolean nullReplacer) {
        return expandMacro(s, map, nullReplacer, new Stack());
    }

    /**
     * Single left-to-right pass: each character is copied to sb; a start marker records startAt,
     * and the next end character turns the span from startAt through i into one macro. A later
     * start marker before an end resets startAt, so the innermost macro is taken.
     */
    protected static String expandMacro(String s, Map map, boolean nullReplacer, Stack refs) {
        StringBuffer sb = new StringBuffer();
        boolean isStartMacros = false;
        int startAt = -1;
        char[] chars = s.toCharArray();

        for(int i = 0; i < chars.length; i++) {
            char c = chars[i];
            sb.append(c);
            if(c == MACRO_START.charAt(0)) {
                if(i < chars.length - 2 && chars[i + 1] == MACRO_START.charAt(1)) {
                    isStartMacros = true;
                    startAt = i;
                }
            } else if(c == MACRO_END.charAt(0) && isStartMacros) {
                // Nothing has been replaced since startAt, so the last str.length() characters of
                // sb equal str and the replace below overwrites exactly that span.
                String str = s.substring(startAt, i + 1);
                String def = getMacroValue(str.substring(MACRO_START.length(), str.length() - MACRO_END.length()), map, nullReplacer, refs);
                if(def == null) {
                    if(!nullReplacer) {
                        throw new IllegalStateException(strings[5] + str);
                    }

                    def = "";
                }

                sb.replace(sb.length() - str.length(), sb.length(), def);
                isStartMacros = false;
                startAt = -1;
            }
        }

        return sb.toString();
    }

    /**
     * Throws if key is already on refs, as when A's value mentions B and B's mentions A. Map
     * values are cast to String.
     */
    protected static String getMacroValue(String key, Map map, boolean nullReplacer, Stack refs) {
        if(refs.contains(key)) {
            throw new IllegalStateException(strings[4] + key);
        } else {
            String value = (String)map.get(key);
            if(value != null) {
                refs.push(key);
                String expand = expandMacro(value, map, nullReplacer, refs);
                refs.pop();

                // Substitution can form new macros, so expansion repeats with key on the stack
                // until one pass changes nothing.
                while(!value.equals(expand)) {
                    value = expand;
                    refs.push(key);
                    expand = expandMacro(value, map, nullReplacer, refs);
                    refs.pop();
                }
            }

            return value;
        }
    }

    public static String cleanupHTML(String value) {
        return HTML_CLEANUP_PATTERN.matcher(value).replaceAll("");
    }

    public static String removeHTMLATags(String value){
        return HTML_A_TAGS_PATTERN.matcher(value).replaceAll("");
    }

    public static String removeHTMLStartEndTags(String value){
        // Each match is replaced with strings[9] instead of being deleted.
        return HTML_REMOVE_START_END_TAGS.matcher(value).replaceAll(strings[9]);
    }

    /**
     * Signed decimals joined by BYTE_DELIMITER, e.g. {1, -2} gives "1", the delimiter, then "-2";
     * an empty array gives "".
     */
    public static String toString(byte[] data) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            if (out.length() > 0)
                out.append(BYTE_DELIMITER);
            out.append(data[i]);
        }
        return out.toString();
    }

    /**
     * Each piece is trimmed and must parse into -128..127, else NumberFormatException.
     */
    public static byte[] toBytes(String data) {
        String[] bytes = data.split(BYTE_DELIMITER);
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = Byte.parseByte(bytes[i].trim());
        }
        return result;
    }

    /**
     * Nulls become "", and the delimiter is added only once out is non-empty, so [null, "x"] gives
     * "x" with no delimiter.
     */
    public static String toString(Object[] arr) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            if (out.length() > 0)
                out.append(OBJECT_DELIMITER);
            out.append(arr[i] != null ? arr[i].toString() : "");
        }
        return out.toString();
    }

    /**
     * Characters above 255 become strings[8] plus lowercase unpadded hex, e.g. U+03A9 gives "3a9"
     * after the prefix; the rest are copied.
     */
    public static String toHex(String str) {
        StringBuffer out = new StringBuffer();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if(chars[i] > 255) {
                out.append(strings[8] + Integer.toHexString(chars[i]));
            } else {
                out.append(chars[i]);
            }
        }
        return out.toString();
    }

    /**
     * Nulls in the caller's array are replaced by "" in place; the result is trimmed and every
     * match of strings[7] becomes one space.
     */
    public static String smartFormat(MessageFormat format, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null)
                args[i] = "";

        }
        return format.format(args).trim().replaceAll(strings[7], " ");
    }

    public static String quote(String obj) {
        return String.format(strings[6], obj);
    }

    // Single-character strings get an extra pass with their own key before the main decoding
    private static char[] toXoredChars(String value) {
        // toCharArray returns a new array, so the XOR changes the copy and not value.
        char[] result = value.toCharArray();
        int len = result.length;
        if (len < 2) {
            if (len != 0)
                result[0] ^= 13;
        }
        return result;
    }

    /**
     * XORs each char in place with one of five values picked by i % 5; a one-character input is
     * thus XORed with 13 and then the position-0 value. intern makes equal results share one
     * instance.
     */
    private static String xorToString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5 == 0 ? 50 :
                    (i % 5) == 1 ? 79 :
                            (i % 5) == 2 ? 100 :
                                    (i % 5) == 3 ? 52 : 13);
        }

        return new String(chars).intern();
    }

}
