/*
 * Renders an informational page from its layout and routes the user back to the facilities list
 * through a button. onCreateView inflates the page and attaches the button's click handler, which
 * replaces the contents of frame_container. It then makes the root view the focused view so its
 * key listener can intercept hardware keys, and that listener consumes Back.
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

public class FacPilesAwarenessFragment extends Fragment {

        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View fac_piles_awareness = inflater.inflate(R.layout.fragment_fac_piles_awareness, container, false);

            backButton = (ImageButton) fac_piles_awareness.findViewById(R.id.bac_fac_awareness);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    // A fresh FacilitiesFragment is built on each click rather than reusing an
                    // earlier one.
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_piles_awareness.setFocusableInTouchMode(true);
            fac_piles_awareness.requestFocus();
            fac_piles_awareness.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    // There is no check on event.getAction(), so the down and the up event of one
                    // press both reach this branch and each one logs.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        return true;
                    }
                    return false;
                }
            });

            return fac_piles_awareness;
        }
    }
