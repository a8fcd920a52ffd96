/*
 * A single test walks all nine facility rows through three parallel arrays, kept in the same index
 * order. For each row it checks the list's size and label, taps the row and checks the screen's
 * class. It then presses the back key and checks the screen stays, and finally taps the screen's
 * own back button and expects the list again.
 */
package com.ralrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ImageButton;
import android.widget.ListView;

import com.ralrara.app.Facilities.FacMultiplexedOTFragment;
import com.ralrara.app.Facilities.FacPilesAwarenessFragment;
import com.ralrara.app.Facilities.FacPostageFragment;
import com.ralrara.app.Facilities.FacSecurityFragment;
import com.ralrara.app.Facilities.FacSightSeeingFragment;
import com.ralrara.app.Facilities.FacSpecialNurseFragment;
import com.ralrara.app.Facilities.FacTelecommunicationFragment;
import com.ralrara.app.Facilities.FacTelevisionFragment;
import com.ralrara.app.Facilities.FacTravelDeskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacilitiesFragmentTest {

	@Test
	public void listOpensEachFacilityWhoseBackButtonReturns() {
		String[] names = {"Multiplexed OT", "Piles Awareness", "Postage", "Security", "Sight Seeing",
				"Special Nurse", "Telecommunication Services", "Television", "Travel Desk"};
		Class<?>[] screens = {FacMultiplexedOTFragment.class, FacPilesAwarenessFragment.class,
				FacPostageFragment.class, FacSecurityFragment.class, FacSightSeeingFragment.class,
				FacSpecialNurseFragment.class, FacTelecommunicationFragment.class,
				FacTelevisionFragment.class, FacTravelDeskFragment.class};
		int[] backButtons = {R.id.bac_fac_ot, R.id.bac_fac_awareness, R.id.bac_fac_postage,
				R.id.bac_fac_security, R.id.bac_fac_sightseeing, R.id.bac_fac_spl_nurse,
				R.id.bac_fac_telecommunication, R.id.bac_fac_television, R.id.bac_fac_travel};

		MainActivity activity = App.launch();
		activity.findViewById(R.id.button_facilities).performClick();
		assertTrue(App.shown(activity) instanceof FacilitiesFragment);

		for (int i = 0; i < names.length; i++) {
			// Looked up again on each pass, because returning to the list builds a new view
			// through onCreateView.
			ListView list = (ListView) activity.findViewById(R.id.list_facilities);
			assertEquals(names.length, list.getAdapter().getCount());
			assertEquals(names[i], list.getAdapter().getItem(i));
			// The view argument is null because the click listener uses only the position.
			list.performItemClick(null, i, i);
			Fragment screen = App.shown(activity);
			// assertSame on Class objects demands the exact class; a subclass would fail.
			assertSame(names[i], screens[i], screen.getClass());

			App.pressBack(activity);
			// The back key must leave the facility screen showing; only the screen's button leaves
			// it.
			assertSame("back key swallowed on " + names[i], screen, App.shown(activity));

			((ImageButton) screen.getView().findViewById(backButtons[i])).performClick();
			// The button brings back the facilities list, ready for the next row.
			assertTrue(App.shown(activity) instanceof FacilitiesFragment);
		}
	}
}
