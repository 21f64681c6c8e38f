/*
 * maskPhone keeps the first three and last four of an 11-digit number and stars the middle four,
 * even when every digit repeats.
 */
package app.common2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void maskPhoneHidesOnlyTheMiddleFourDigits() {
        assertEquals("123****8901", StringUtils.maskPhone("12345678901"));
        assertEquals("138****3813", StringUtils.maskPhone("13813813813"));
        assertEquals("111****1111", StringUtils.maskPhone("11111111111"));
    }
}
