/*
 * Pins down DecimalUtil's rounding, formatting and parsing. round goes half up, away from zero for
 * negatives, and getValid drops only a zero fraction. stringToDouble returns 0 for input it cannot
 * parse, and decimalToPercent prints at most the given number of fraction digits, without trailing
 * zeros.
 */
package com.torneza.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalUtilTest {

    @Test
    public void roundsHalfUp() {
        assertEquals(1.3, DecimalUtil.round(1.25, 1), 0);
        assertEquals(3.0, DecimalUtil.round(2.5, 0), 0);
        assertEquals(-1.3, DecimalUtil.round(-1.25, 1), 0);
        assertEquals(1.24, DecimalUtil.round(1.2449, 2), 0);
        // As a double, 1.005 lies just below 1.005, so plain binary rounding would give 1.0. The
        // expected 1.01 needs rounding on the decimal form.
        assertEquals(1.01, DecimalUtil.round(1.005, 2), 0);
    }

    @Test
    public void validDropsOnlyAZeroFraction() {
        assertEquals("3", DecimalUtil.getValid(3.0));
        assertEquals("-2", DecimalUtil.getValid(-2.0));
        assertEquals("3.5", DecimalUtil.getValid(3.5));
    }

    @Test
    public void stringToDoubleGivesZeroOnBadInput() {
        assertEquals(12.5, DecimalUtil.stringToDouble("12.5"), 0);
        // A comma as the decimal separator is not accepted and yields 0.
        assertEquals(0, DecimalUtil.stringToDouble("12,5"), 0);
        assertEquals(0, DecimalUtil.stringToDouble(""), 0);
        assertEquals(0, DecimalUtil.stringToDouble(null), 0);
    }

    @Test
    public void percentKeepsTheGivenFraction() {
        assertEquals("12.3%", DecimalUtil.decimalToPercent(0.1234, 1));
        assertEquals("4.9%", DecimalUtil.decimalToPercent(0.049, 2));
        assertEquals("5.39%", DecimalUtil.decimalToPercent(0.0539, 2));
    }
}
