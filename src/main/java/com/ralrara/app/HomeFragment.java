/*
 * Home screen whose two buttons each hand a new booking or facilities fragment to show, which
 * swaps it into frame_container and records the change on the back stack.
 */
package com.ralrara.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The home screen: opens the booking screen and the facilities list.
 */
public class HomeFragment extends Fragment {

	Button bookButton, facilitiesButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View home = inflater.inflate(R.layout.fragment_home, container, false);

		bookButton = (Button) home.findViewById(R.id.button_book_appointment);
		bookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click builds a new fragment, so the booking screen starts blank and reloads
				// its lists every time it opens.
				show(new BookAnAppointmentFragment());
			}
		});

		facilitiesButton = (Button) home.findViewById(R.id.button_facilities);
		facilitiesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(new FacilitiesFragment());
			}
		});

		return home;
	}

	/**
	 * replace rather than add keeps a single fragment in frame_container. The back-stack entry
	 * lets a pop return to this home screen. It relies on getActivity, which is only non-null
	 * while the fragment is attached.
	 */
	private void show(Fragment fragment) {
		FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
}
