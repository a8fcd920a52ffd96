/*
 * Launching shows home; its booking button opens the booking screen, and after a back-stack pop
 * its facilities button opens the list.
 */
package com.ralrara.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsHomeWhoseButtonsOpenBookingAndFacilities() {
		MainActivity activity = App.launch();
		assertTrue(App.shown(activity) instanceof HomeFragment);

		activity.findViewById(R.id.button_book_appointment).performClick();
		assertTrue(App.shown(activity) instanceof BookAnAppointmentFragment);

		// The pop undoes the booking transaction at once, so home's view, with button_facilities,
		// is shown again before the lookup.
		activity.getFragmentManager().popBackStackImmediate();
		activity.findViewById(R.id.button_facilities).performClick();
		assertTrue(App.shown(activity) instanceof FacilitiesFragment);
	}
}
