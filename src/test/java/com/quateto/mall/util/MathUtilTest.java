/*
 * Pins MathUtil's amount rules: whole doubles print without a fraction, amounts reduce to two
 * decimals, and price input passes only with at most two decimals and no minus sign.
 */
package com.quateto.mall.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The price rules that the cart, shop and order screens show amounts with. */
public class MathUtilTest {

    @Test
    public void wholePricesDropTheirFraction() {
        assertEquals("12", MathUtil.getIntegral(12.0));
        assertEquals("12.5", MathUtil.getIntegral(12.5));
    }

    @Test
    public void amountsRoundToCents() {
        // A delta of 0 demands exactly the double 3.14 back.
        assertEquals(3.14, MathUtil.retainTwoSmall(3.14159), 0);
    }

    @Test
    public void priceInputTakesAtMostTwoDecimals() {
        assertTrue(MathUtil.hasTwoSmall("9.99"));
        assertFalse(MathUtil.hasTwoSmall("9.999"));
        // "-1" fails although it has no decimals, so the check covers the sign too.
        assertFalse(MathUtil.hasTwoSmall("-1"));
    }
}
