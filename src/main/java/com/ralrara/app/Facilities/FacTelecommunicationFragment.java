/*
 * Builds a static facilities information page from its layout and handles leaving it. The image
 * button's click handler replaces frame_container's current fragment with a new FacilitiesFragment
 * and records that on the back stack. The root view is made focusable in touch mode and focused so
 * its key listener receives hardware keys. The listener logs each code and consumes Back.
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

public class FacTelecommunicationFragment extends Fragment {


        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The false argument leaves attaching to the fragment manager; container only provides
            // layout parameters.
            final View fac_telecommunication_services = inflater.inflate(R.layout.fragment_fac_telecommunication_services, container, false);

            backButton = (ImageButton) fac_telecommunication_services.findViewById(R.id.bac_fac_telecommunication);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_telecommunication_services.setFocusableInTouchMode(true);
            fac_telecommunication_services.requestFocus();
            fac_telecommunication_services.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        // True marks the Back event as handled, keeping the activity's default
                        // back navigation from running while this view has focus.
                        return true;
                    }
                    return false;
                }
            });

            return fac_telecommunication_services;
        }
    }
