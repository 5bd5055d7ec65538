package com.garvirel.framework.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short forms of counts: below 10,000 as they are, from 10,000 on in units of ten thousand
 * with one decimal ("1.2w").
 */
public class NumberUtil {

    public static String format(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Rounds down to one decimal and drops a trailing ".0": 12345 gives "1.2w", 19999 gives
        // "1.9w", 20000 gives "2w". Negative counts stay as they are.
        return new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w";
    }

    public static String format1(int num) {
        return format(num);
    }
}
