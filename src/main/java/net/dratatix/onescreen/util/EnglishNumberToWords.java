package net.dratatix.onescreen.util;

/**
 * Writes a number from 0 up in lower-case English words, e.g. 21 is "twenty one" and 105 is "one
 * hundred five".
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };

    private static final String[] TENS = { "", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety" };

    private static final String[] SCALES = { "thousand", "million", "billion" };

    public static String convert(int number) {
        if (number < 20) {
            return UNITS[number];
        }
        if (number < 100) {
            return TENS[number / 10] + rest(number % 10);
        }
        if (number < 1000) {
            return UNITS[number / 100] + " hundred" + rest(number % 100);
        }
        // The largest power of a thousand that leaves a leading group below a thousand.
        int scale = 1000;
        int i = 0;
        while (number / scale >= 1000) {
            scale *= 1000;
            i++;
        }
        return convert(number / scale) + " " + SCALES[i] + rest(number % scale);
    }

    private static String rest(int number) {
        return number == 0 ? "" : " " + convert(number);
    }
}
