/*
 * Checks Validation on standalone EditText fields: which texts pass or fail, and which error text
 * each failure leaves on the field.
 */
package com.ralrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

	/**
	 * The field is built on the application context with no activity, which is enough for setText
	 * and setError.
	 */
	private EditText field(String text) {
		EditText editText = new EditText(RuntimeEnvironment.getApplication());
		editText.setText(text);
		return editText;
	}

	@Test
	public void emptyFieldIsRequired() {
		// Text of only spaces trims to empty, so hasText fails.
		EditText blank = field("  ");
		assertFalse(Validation.hasText(blank));
		assertEquals("required", blank.getError().toString());
		assertFalse(Validation.isEmailAddress(field(""), true));
		// An empty optional phone field passes, since only non-empty text is matched.
		assertTrue(Validation.isPhoneNumber(field(""), false));
	}

	@Test
	public void malformedEmailAndPhoneShowTheirError() {
		EditText email = field("asha@");
		assertFalse(Validation.isEmailAddress(email, true));
		assertEquals("invalid email", email.getError().toString());
		// Checking the same field again clears the old error first, so a valid address leaves
		// getError null.
		email.setText("asha@example.com");
		assertTrue(Validation.isEmailAddress(email, true));
		assertNull(email.getError());

		// Letters in "12ab" fail Patterns.PHONE, even though the field is optional.
		EditText phone = field("12ab");
		assertFalse(Validation.isPhoneNumber(phone, false));
		assertEquals("invalid phone number", phone.getError().toString());
		// A leading plus and spaces between digit groups still match Patterns.PHONE.
		phone.setText("+91 98765 43210");
		assertTrue(Validation.isPhoneNumber(phone, true));
	}
}
