package com.evtalor.threebears.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules that sign-up, log-in and the user-id checks rest on.
 */
public class VerifierTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWith1ThenThreeToNine() {
        assertTrue(Verifier.isMobileNO("13812345678"));
        assertTrue(com.rg.function.utils.Verifier.isMobileNumber("19912345678"));
        assertFalse(Verifier.isMobileNO("12812345678"));
        assertFalse(Verifier.isMobileNO("1381234567"));
        assertFalse(Verifier.isMobileNO("138123456789"));
        assertFalse(Verifier.isMobileNO("1381234567a"));
        assertFalse(com.rg.function.utils.Verifier.isMobileNumber(null));
    }

    @Test
    public void passwordPairMustBeNonEmptyAndEqual() {
        assertTrue(Verifier.pswVerifier("abc123", "abc123"));
        assertFalse(Verifier.pswVerifier("abc123", "abc124"));
        assertFalse(Verifier.pswVerifier("", ""));
        assertFalse(Verifier.pswVerifier(null, null));
    }

    @Test
    public void equalityToleratesNull() {
        assertTrue(Verifier.A_Equals_B("-10001", "-10001"));
        assertFalse(Verifier.A_Equals_B("-10001", null));
        assertFalse(Verifier.A_Equals_B(null, "1"));
        assertTrue(Verifier.A_Equals_B(null, null));
    }
}
