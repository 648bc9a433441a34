package dev.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a string at a delimiter character into trimmed pieces.
 */
public class DelimiterStringTokenizer {

    private final char delimiter;

    public DelimiterStringTokenizer(char delimiter) {
        this.delimiter = delimiter;
    }

    /** The pieces between delimiters, trimmed, in order. */
    public List tokenize(String value) {
        List tokens = new ArrayList();
        int start = 0;
        for (int end; (end = value.indexOf(delimiter, start)) >= 0; start = end + 1)
            tokens.add(value.substring(start, end).trim());
        tokens.add(value.substring(start).trim());
        return tokens;
    }
}
