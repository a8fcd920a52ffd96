/*
 * Shows the facilities list inflated from fragment_facilities and, when a row is tapped, replaces
 * whatever fills frame_container with a new screen for that row. The change is recorded on the
 * back stack. The row's position alone picks the screen, so the list's order and the array built
 * in the click listener must stay in step.
 */
package com.ralrara.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * The facilities list (R.array.facilities); a tapped facility opens its own screen.
 */
public class FacilitiesFragment extends Fragment {

	/**
	 * Set again on each onCreateView, so it always points at the list in the current view.
	 */
	ListView facilitiesList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view to
		// container itself.
		View facilities = inflater.inflate(R.layout.fragment_facilities, container, false);

		facilitiesList = (ListView) facilities.findViewById(R.id.list_facilities);
		facilitiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// one screen a facility, in the order of R.array.facilities
				Fragment[] screens = {new FacMultiplexedOTFragment(), new FacPilesAwarenessFragment(),
						new FacPostageFragment(), new FacSecurityFragment(), new FacSightSeeingFragment(),
						new FacSpecialNurseFragment(), new FacTelecommunicationFragment(),
						new FacTelevisionFragment(), new FacTravelDeskFragment()};

				// The array is rebuilt on every tap, so each tap shows a fresh fragment instance.
				// position indexes it directly, so row 0 opens FacMultiplexedOTFragment and row 8
				// opens FacTravelDeskFragment.
				FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, screens[position]);
				// The entry has no name, so popping the back stack once undoes this replace and
				// brings back the list.
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		});

		return facilities;
	}
}
