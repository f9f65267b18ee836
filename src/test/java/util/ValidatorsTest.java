/*
 * Checks Validators.INSTANCE against sample inputs: a date must be a real calendar day written
 * day/month/year, and an email must fill the whole input.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form rules that sign-up, profile and onboarding screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    @Test
    public void datesAreParsedStrictlyAsDayMonthYear() {
        assertTrue(Validators.INSTANCE.isValidDate("29/02/2024"));
        assertFalse("no 29 February in 2023", Validators.INSTANCE.isValidDate("29/02/2023"));
        // A year-first date with dashes fails even though it names a real day, so the format is
        // fixed as well as the calendar check.
        assertFalse(Validators.INSTANCE.isValidDate("2024-02-01"));
    }

    @Test
    public void emailsNeedTheWholeAddress() {
        assertTrue(Validators.INSTANCE.isValidEmail("insider@example.com"));
        assertFalse(Validators.INSTANCE.isValidEmail("insider@example.com is me"));
        assertFalse(Validators.INSTANCE.isValidEmail("insider.example.com"));
    }
}
