/*
 * Checks EnglishNumberToWords.convert on values from one digit up to a million.
 */
package net.dratatix.onescreen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EnglishNumberToWordsTest {

    @Test
    void writesNumbersInLowerCaseWords() {
        assertEquals("two", EnglishNumberToWords.convert(2));
        assertEquals("nineteen", EnglishNumberToWords.convert(19));
        assertEquals("twenty", EnglishNumberToWords.convert(20));
        // Tens and units are joined by a single space, with no hyphen.
        assertEquals("twenty one", EnglishNumberToWords.convert(21));
        // No "and" follows "hundred", and empty groups are left out, as "one million one" shows.
        assertEquals("one hundred five", EnglishNumberToWords.convert(105));
        assertEquals("two thousand three hundred forty", EnglishNumberToWords.convert(2340));
        assertEquals("one million one", EnglishNumberToWords.convert(1000001));
    }
}
