/*
 * Inflates a static information page and lets the user return to the facilities list with a
 * button. The click handler replaces the fragment in frame_container with a new FacilitiesFragment
 * and adds that to the back stack. The root view receives focus so its key listener can log key
 * codes and consume Back.
 */
package com.ralrara.app.Facilities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ralrara.app.FacilitiesFragment;
import com.ralrara.app.R;

public class FacTravelDeskFragment extends Fragment {


        private static final String TAG = "FacTravelDeskFragment";

        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View fac_travel_desk = inflater.inflate(R.layout.fragment_fac_travel_desk, container, false);

            backButton = (ImageButton) fac_travel_desk.findViewById(R.id.bac_fac_travel);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    // The null name means the entry is popped by position, not by a name lookup.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            // Needed with requestFocus so the root holds focus on a touchscreen and its key
            // listener is actually called.
            fac_travel_desk.setFocusableInTouchMode(true);
            fac_travel_desk.requestFocus();
            fac_travel_desk.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        return true;
                    }
                    // Other keys go on to normal dispatch.
                    return false;
                }
            });

            return fac_travel_desk;
        }
    }
