/*
 * Inflates an informational facilities page and connects two inputs to it. A button click replaces
 * the fragment in frame_container with a new FacilitiesFragment through a back-stack transaction.
 * The focused root view's key listener logs each key code and consumes Back, so that press does
 * not leave the page.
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

public class FacSightSeeingFragment extends Fragment {


        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View fac_sight_seeing = inflater.inflate(R.layout.fragment_fac_sight_seeing, container, false);

            backButton = (ImageButton) fac_sight_seeing.findViewById(R.id.bac_fac_sightseeing);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    // With the replace on the back stack, popping it puts this page back into
                    // frame_container.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_sight_seeing.setFocusableInTouchMode(true);
            fac_sight_seeing.requestFocus();
            fac_sight_seeing.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Runs for both key-down and key-up events, since the action is not checked,
                    // so one press logs twice.
                    Log.i("keyCode","keyCode: " + keyCode);
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        return true;
                    }
                    return false;
                }
            });

            // The returned root becomes the fragment's view once the fragment manager attaches it.
            return fac_sight_seeing;
        }
    }
