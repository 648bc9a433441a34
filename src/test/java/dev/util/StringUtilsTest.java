package dev.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void trimCutsOnlyLongerValues() {
        assertEquals("abc", StringUtils.trim("abcdef", 3));
        assertEquals("ab", StringUtils.trim("ab", 3));
        assertNull(StringUtils.trim(null, 3));
    }

    @Test
    void blankValuesHaveNoValue() {
        assertTrue(StringUtils.noValue(null));
        assertTrue(StringUtils.noValue("  \t"));
        assertFalse(StringUtils.noValue(" x "));
        assertTrue(StringUtils.hasValue("x"));
        assertFalse(StringUtils.hasValue(" "));
    }

    @Test
    void equalityHandlesNullEmptyAndCase() {
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals(null, "a"));
        assertFalse(StringUtils.equals("a", null));
        assertFalse(StringUtils.equals("a", "A"));
        assertTrue(StringUtils.equalsIgnoreEmpty("", null));
        assertTrue(StringUtils.equalsIgnoreEmpty(null, ""));
        assertFalse(StringUtils.equalsIgnoreEmpty("", " "));
        assertTrue(StringUtils.equalsIgnoreCase("a", "A"));
        assertTrue(StringUtils.equalsIgnoreCase(null, null));
        assertFalse(StringUtils.equalsIgnoreCase(null, "a"));
    }

    @Test
    void parseStringSplitsAndTrims() {
        assertArrayEquals(new String[] { "a", "b", "", "c" }, StringUtils.parseString(" a ,b,, c ", ','));
        assertArrayEquals(new String[] { " a " }, StringUtils.parseString(" a ", ','));
        assertArrayEquals(new String[] { "", "" }, StringUtils.parseString(",", ','));
        assertNull(StringUtils.parseString("", ','));
        assertNull(StringUtils.parseString(null, ','));
    }

    @Test
    void trimLeadingAndTrailingTrimOneSide() {
        assertEquals("a \n", StringUtils.trimLeading(" \t a \n"));
        assertEquals(" \t a", StringUtils.trimTrailing(" \t a \n"));
        assertEquals("", StringUtils.trimLeading("  "));
        assertEquals("", StringUtils.trimTrailing("  "));
    }

    @Test
    void removeNotSymbolsDropsControlCharacters() {
        assertEquals("ab c", StringUtils.removeNotSymbols(" a\u0000b\u0007 c\n"));
    }

    @Test
    void toStringGivesEmptyTextForNullElements() {
        String d = StringUtils.OBJECT_DELIMITER;
        assertEquals("a" + d + d + "b", StringUtils.toString(new Object[] { "a", null, "b" }));
    }

    @Test
    void indexOfFindsTargetFromIndex() {
        char[] source = "abcabc".toCharArray();
        assertEquals(1, StringUtils.indexOf(source, "bc"));
        assertEquals(4, StringUtils.indexOf(source, "bc", 2));
        assertEquals(-1, StringUtils.indexOf(source, "bd"));
        assertEquals(-1, StringUtils.indexOf(source, "c", 6));
        assertEquals(0, StringUtils.indexOf(source, "ab", -3));
        assertEquals(3, StringUtils.indexOf(source, "", 3));
        assertEquals(0, StringUtils.indexOf(new char[0], new char[0]));
        assertEquals(-1, StringUtils.indexOf("ab".toCharArray(), "abc"));
    }
}
