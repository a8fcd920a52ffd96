/*
 * Presents a fixed information page and a back button that returns to the facilities list. The
 * click handler commits a back-stack transaction replacing frame_container with a new
 * FacilitiesFragment. The root view is then focused so its key listener receives keys and swallows
 * Back, leaving the button as the exit.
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

public class FacPostageFragment extends Fragment {


        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // container only supplies layout parameters here; the fragment manager adds the view
            // itself.
            final View fac_postage = inflater.inflate(R.layout.fragment_fac_postage, container, false);

            backButton = (ImageButton) fac_postage.findViewById(R.id.bac_fac_postage);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_postage.setFocusableInTouchMode(true);
            fac_postage.requestFocus();
            fac_postage.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        // Returning true consumes the event, so the activity's default Back
                        // handling does not run while this view holds focus.
                        return true;
                    }
                    // Every other key is passed on for normal handling.
                    return false;
                }
            });
            return fac_postage;
        }
    }
