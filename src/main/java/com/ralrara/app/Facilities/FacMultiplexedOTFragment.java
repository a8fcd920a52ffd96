/*
 * Displays a static detail page inflated from a layout and offers a way back to the facilities
 * list. onCreateView wires the image button to swap a new FacilitiesFragment into frame_container.
 * It then gives the root view focus so its key listener sees hardware keys; that listener consumes
 * Back, leaving the button as the route out.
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

public class FacMultiplexedOTFragment extends Fragment {

        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the fragment manager attaches the returned view to
            // container itself.
            final View fac_multiplexed_ot = inflater.inflate(R.layout.fragment_fac_multiplexed_ot, container, false);

            backButton = (ImageButton) fac_multiplexed_ot.findViewById(R.id.bac_fac_ot);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    // Recording the replace lets a back-stack pop restore this page.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_multiplexed_ot.setFocusableInTouchMode(true);
            // The root view needs focus, and touch-mode focusability to get it, or the key
            // listener never receives key events.
            fac_multiplexed_ot.requestFocus();
            fac_multiplexed_ot.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        return true;
                    }
                    return false;
                }
            });

            return fac_multiplexed_ot;
        }
    }
