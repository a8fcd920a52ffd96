/*
 * Displays a fixed details page with a back button leading to the facilities list. Clicking builds
 * a new FacilitiesFragment and swaps it into frame_container via a back-stack transaction.
 * Meanwhile the root view takes focus so its key listener sees hardware keys and absorbs Back.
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

public class FacSpecialNurseFragment extends Fragment {

        /**
         * Set only in onCreateView, so it refers to the button of the most recently inflated view.
         */
        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View fac_special_nurse = inflater.inflate(R.layout.fragment_fac_special_nurse, container, false);

            backButton = (ImageButton) fac_special_nurse.findViewById(R.id.bac_fac_spl_nurse);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_special_nurse.setFocusableInTouchMode(true);
            // Focus must rest on this root for its OnKeyListener to be called; the line above
            // allows focus in touch mode.
            fac_special_nurse.requestFocus();
            fac_special_nurse.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        return true;
                    }
                    // Keys other than Back fall through to default handling.
                    return false;
                }
            });

            return fac_special_nurse;
        }
    }
