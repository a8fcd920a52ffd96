/*
 * Robolectric tests that drive the booking screen through MainActivity against the BookingServer
 * that App starts. They check what was posted through the server's appointments list, and check
 * what the user saw through toasts and field errors. Each test opens home, taps the booking button
 * and waits for the speciality and doctor spinners to fill. Tests that point booking.url at
 * another server restore it in finally, because the system property outlives the test and later
 * tests expect App.server.
 */
package com.ralrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.BookingServer;

@RunWith(RobolectricTestRunner.class)
public class BookAnAppointmentFragmentTest {

	/**
	 * Set by open or App.launch at the start of each test; the helpers below look views up in it.
	 */
	private MainActivity activity;

	/** Opens the booking screen from home and waits for both lists to come in. */
	private void open() throws InterruptedException {
		activity = App.launch();
		activity.findViewById(R.id.button_book_appointment).performClick();
		App.shown(activity);
		// A spinner has no adapter until its list has loaded, so both non-null adapters mean both
		// requests have finished.
		App.waitFor(() -> spinner(R.id.spinner_speciality).getAdapter() != null
				&& spinner(R.id.spinner_doctor).getAdapter() != null);
	}

	private Spinner spinner(int id) {
		return (Spinner) activity.findViewById(id);
	}

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void listsFillFromTheServer() throws InterruptedException {
		open();
		// The counts and names come from the lists that the server reads from stubs/booking.txt.
		assertEquals(3, spinner(R.id.spinner_speciality).getAdapter().getCount());
		assertEquals("Orthopaedics", spinner(R.id.spinner_speciality).getAdapter().getItem(1));
		assertEquals(2, spinner(R.id.spinner_doctor).getAdapter().getCount());
		assertEquals("Dr. Rahul Nair", spinner(R.id.spinner_doctor).getAdapter().getItem(1));
		assertTrue(activity.findViewById(R.id.button_submit).isEnabled());
	}

	@Test
	public void serverDownToastsAndDisablesSubmit() throws Exception {
		String url = "http://127.0.0.1:" + App.server.port();
		// A server that is started and then stopped leaves a port with nothing listening, so both
		// list requests fail to connect.
		BookingServer down = new BookingServer(0, Path.of("stubs", "booking.txt"));
		down.stop();
		System.setProperty("booking.url", "http://127.0.0.1:" + down.port());
		try {
			activity = App.launch();
			click(R.id.button_book_appointment);
			App.shown(activity);
			// Each list fails on its own with its own toast. The trailing spaces are part of the
			// expected text.
			App.waitFor(() -> ShadowToast.showedToast("No Speciality Available ")
					&& ShadowToast.showedToast("No Doctor Available "));
			assertFalse(activity.findViewById(R.id.button_submit).isEnabled());
		} finally {
			// Restored even when an assertion fails, so later tests reach App.server again.
			System.setProperty("booking.url", url);
		}
	}

	@Test
	public void formShowsMrRowPickersAndFieldErrors() throws InterruptedException {
		open();
		// The MR number row stays hidden until the old-registration radio is chosen, and hides
		// again for a new registration.
		View mrRow = activity.findViewById(R.id.linearlayout_no);
		assertEquals(View.GONE, mrRow.getVisibility());
		click(R.id.radioold_reg);
		assertEquals(View.VISIBLE, mrRow.getVisibility());
		click(R.id.radionew_reg);
		assertEquals(View.GONE, mrRow.getVisibility());

		// DatePicker months start at 0, so (1990, 0, 5) must appear as "1990-01-05", with the
		// month and day padded to two digits.
		for (int id : new int[] {R.id.editText_datepicker, R.id.editText_preferreddate}) {
			click(id);
			DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			datePicker.updateDate(1990, 0, 5);
			datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			App.idle();
			assertEquals("1990-01-05", field(id).getText().toString());
		}
		click(R.id.editText_preferred_time_slot);
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		timePicker.updateTime(17, 5);
		timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		// Minute 5 shows as "05"; hour 17 keeps its 24-hour form.
		assertEquals("17:05", field(R.id.editText_preferred_time_slot).getText().toString());

		// Errors appear as the text changes, with no submit. Setting "Asha" and then "" therefore
		// leaves a required error on the name.
		field(R.id.editText_Email).setText("not-an-email");
		assertNotNull(field(R.id.editText_Email).getError());
		field(R.id.editText_Email).setText("asha@example.com");
		assertNull(field(R.id.editText_Email).getError());
		field(R.id.editText_full_name).setText("Asha");
		field(R.id.editText_full_name).setText("");
		assertNotNull(field(R.id.editText_full_name).getError());
		field(R.id.editText_contact_no).setText("call me");
		assertNotNull(field(R.id.editText_contact_no).getError());
	}

	@Test
	public void validFormPostsAllFieldsThenClears() throws InterruptedException {
		open();
		// App.server keeps appointments from earlier tests in the same run, so counts are taken
		// relative to before.
		int before = App.server.appointments.size();
		click(R.id.radioold_reg);
		field(R.id.editText_no).setText("MR42");
		field(R.id.editText_full_name).setText("Asha Menon");
		field(R.id.editText_Email).setText("asha@example.com");
		field(R.id.editText_datepicker).setText("1990-01-05");
		click(R.id.radioFemale);
		field(R.id.editText_contact_no).setText("9876543210");
		field(R.id.editText_Nationality).setText("Indian");
		click(R.id.radioReview);
		spinner(R.id.spinner_speciality).setSelection(1);
		spinner(R.id.spinner_doctor).setSelection(1);
		String date = LocalDate.now().plusDays(7).toString();
		field(R.id.editText_preferreddate).setText(date);
		field(R.id.editText_preferred_time_slot).setText("9:30");
		click(R.id.radioSms);

		List<Runnable> held = new ArrayList<>();
		// The override queues AsyncTask work in held instead of running it, so nothing runs until
		// the loop below.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		click(R.id.button_submit);
		// the post's background work starts only once the click has returned, as on a busy device
		held.forEach(Runnable::run);
		App.waitFor(() -> App.server.appointments.size() > before && ShadowToast.showedToast("Success "));

		Map<String, String> expected = new LinkedHashMap<>();
		// Key and value pairs, in turn. Map.equals ignores order, so only the names and values are
		// compared.
		String[] fields = {"mr_id", "MR42", "name", "Asha Menon", "email", "asha@example.com",
				"dob", "1990-01-05", "gender", "Female", "mobile", "9876543210", "nationality", "Indian",
				"appointment_type", "Review", "speciality", "Orthopaedics", "doctor", "Dr. Rahul Nair",
				"prefered_date", date, "prefered_time", "9:30", "confirmation_mode", "SMS"};
		// i steps by two: at i = 0, "mr_id" maps to "MR42"; at i = 24, "confirmation_mode" maps to
		// "SMS".
		for (int i = 0; i < fields.length; i += 2)
			expected.put(fields[i], fields[i + 1]);
		// The entry at index before is the one this submit added.
		assertEquals(expected, App.server.appointments.get(before));
		// A successful post clears the form, including the MR number.
		assertEquals("", field(R.id.editText_full_name).getText().toString());
		assertEquals("", field(R.id.editText_no).getText().toString());

		// gender, appointment type and confirmation mode are not required: none chosen posts them empty
		held.clear();
		fillRequired();
		click(R.id.button_submit);
		held.forEach(Runnable::run);
		App.waitFor(() -> App.server.appointments.size() > before + 1);
		Map<String, String> second = App.server.appointments.get(before + 1);
		assertEquals("Asha Menon", second.get("name"));
		// The sum is "" only if all three are empty. A missing key would add the text "null" and
		// fail.
		assertEquals("", second.get("gender") + second.get("appointment_type") + second.get("confirmation_mode"));
	}

	/**
	 * Fills only name, email and contact number, which the tests here treat as enough to pass the
	 * form's checks.
	 */
	private void fillRequired() {
		field(R.id.editText_full_name).setText("Asha Menon");
		field(R.id.editText_Email).setText("asha@example.com");
		field(R.id.editText_contact_no).setText("9876543210");
	}

	@Test
	public void refusedOrFailedPostKeepsTheForm() throws Exception {
		open();
		int before = App.server.appointments.size();
		fillRequired();
		// the server refuses a preferred date that has passed
		field(R.id.editText_preferreddate).setText("2020-01-10");
		click(R.id.button_submit);
		App.waitFor(() -> ShadowToast.showedToast("Booking failed, kindly try again"));
		assertFalse(ShadowToast.showedToast("Success "));
		// A refused post records nothing and leaves the form filled.
		assertEquals(before, App.server.appointments.size());
		assertEquals("Asha Menon", field(R.id.editText_full_name).getText().toString());

		// the server cannot be reached
		String url = "http://127.0.0.1:" + App.server.port();
		// open() loads the lists from this other server, which is then stopped. The later submit
		// must still go to it and fail to connect, even though booking.url has been restored, so
		// the test relies on the screen keeping the url it read when it opened.
		BookingServer other = new BookingServer(0, Path.of("stubs", "booking.txt"));
		System.setProperty("booking.url", "http://127.0.0.1:" + other.port());
		try {
			open();
		} finally {
			System.setProperty("booking.url", url);
			other.stop();
		}
		// Otherwise the earlier failure toast would satisfy the wait below at once.
		ShadowToast.reset();
		fillRequired();
		click(R.id.button_submit);
		App.waitFor(() -> ShadowToast.showedToast("Booking failed, kindly try again"));
		assertEquals("Asha Menon", field(R.id.editText_full_name).getText().toString());
	}

	@Test
	public void invalidFormPostsNothing() throws InterruptedException {
		open();
		int before = App.server.appointments.size();
		// Patterns.EMAIL_ADDRESS needs a dot in the domain, so "asha@example" fails. The name is
		// also left empty.
		field(R.id.editText_Email).setText("asha@example");
		field(R.id.editText_contact_no).setText("9876543210");
		click(R.id.button_submit);
		// The toast comes straight from the click, with no waiting.
		assertEquals("Kindly enter the data", ShadowToast.getTextOfLatestToast());
		// This gives any background post time to reach the server before the count is checked.
		Thread.sleep(200);
		assertEquals(before, App.server.appointments.size());
	}

	@Test
	public void backButtonAndBackKeyLoadHome() throws InterruptedException {
		open();
		// The screen's own back button, not the back key.
		click(R.id.bac_book);
		assertTrue(App.shown(activity) instanceof HomeFragment);

		click(R.id.button_book_appointment);
		App.shown(activity);
		// Counted after the booking screen has opened, so the assertion below shows that the back
		// key added an entry rather than removing one.
		int entries = activity.getFragmentManager().getBackStackEntryCount();
		App.pressBack(activity);
		assertTrue(App.shown(activity) instanceof HomeFragment);
		// the screen's own key listener loads home, rather than the back stack being popped
		assertEquals(entries + 1, activity.getFragmentManager().getBackStackEntryCount());
	}
}
