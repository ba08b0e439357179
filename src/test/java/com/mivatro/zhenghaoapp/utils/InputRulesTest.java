/*
 * Checks, under Robolectric, how LoginUtils.checkPhoneNumber enables the get-code button and how
 * EmailFormatCheckUtils.isValidEmail judges sample inputs.
 */
package com.mivatro.zhenghaoapp.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input rules the sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void getCodeButtonFollowsPhoneFormatAndCountdown() {
        // Robolectric's application context gives a real Button whose enabled state
        // checkPhoneNumber sets.
        Button button = new Button(RuntimeEnvironment.getApplication());
        LoginUtils.checkPhoneNumber(button.getContext(), button, "13812345678", false);
        assertTrue("mainland mobile", button.isEnabled());
        // Same length as the accepted number above; only the second digit differs, 2 instead of 3.
        LoginUtils.checkPhoneNumber(button.getContext(), button, "12812345678", false);
        assertFalse("mainland mobile with a second digit 2", button.isEnabled());
        LoginUtils.checkPhoneNumber(button.getContext(), button, "91234567", false);
        assertTrue("Hong Kong number", button.isEnabled());
        // Eight digits like the accepted Hong Kong number; only the leading 4 differs.
        LoginUtils.checkPhoneNumber(button.getContext(), button, "41234567", false);
        assertFalse("Hong Kong number starting with 4", button.isEnabled());
        LoginUtils.checkPhoneNumber(button.getContext(), button, "1381234567", false);
        assertFalse("ten digits", button.isEnabled());
        // The last argument, true while the countdown runs, disables the button even for a number
        // accepted above.
        LoginUtils.checkPhoneNumber(button.getContext(), button, "13812345678", true);
        assertFalse("countdown running", button.isEnabled());
    }

    @Test
    public void emailFormat() {
        assertTrue(EmailFormatCheckUtils.isValidEmail("li.si@example.com"));
        // Rejected in turn: no domain after the @, a space in the local part, and empty input.
        assertFalse(EmailFormatCheckUtils.isValidEmail("li.si@"));
        assertFalse(EmailFormatCheckUtils.isValidEmail("li si@example.com"));
        assertFalse(EmailFormatCheckUtils.isValidEmail(""));
    }
}
