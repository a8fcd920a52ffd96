/*
 * Static checks on EditText fields that clear the field's error, then set one of three messages
 * when the trimmed text fails. The email and phone checks share isValid, which calls hasText for
 * the required case.
 */
package com.ralrara.app;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks of the booking form's fields: each says whether the field is valid, and shows or
 * clears the field's error.
 */
public class Validation {

	private static final String REQUIRED_MSG = "required";
	private static final String EMAIL_MSG = "invalid email";
	private static final String PHONE_MSG = "invalid phone number";

	public static boolean hasText(EditText editText) {
		editText.setError(null);
		if (editText.getText().toString().trim().isEmpty()) {
			editText.setError(REQUIRED_MSG);
			return false;
		}
		return true;
	}

	public static boolean isEmailAddress(EditText editText, boolean required) {
		return isValid(editText, Patterns.EMAIL_ADDRESS, EMAIL_MSG, required);
	}

	public static boolean isPhoneNumber(EditText editText, boolean required) {
		return isValid(editText, Patterns.PHONE, PHONE_MSG, required);
	}

	/**
	 * Empty optional text passes, empty required text fails through hasText with "required", and
	 * non-empty text must match the whole pattern. For example, "asha@" fails with "invalid
	 * email".
	 */
	private static boolean isValid(EditText editText, Pattern pattern, String errMsg, boolean required) {
		String text = editText.getText().toString().trim();
		// Clearing first means a message left from an earlier failed check disappears once the
		// text passes.
		editText.setError(null);

		if (required && !hasText(editText))
			return false;
		if (!text.isEmpty() && !pattern.matcher(text).matches()) {
			editText.setError(errMsg);
			return false;
		}
		return true;
	}
}
