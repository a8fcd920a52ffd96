/*
 * Shows an information page and a button back to the facilities list. The button's handler
 * replaces whatever fragment fills frame_container with a new FacilitiesFragment in a back-stack
 * transaction. The root view is focused so its key listener runs, and there Back is consumed
 * rather than passed to the activity.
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

public class FacTelevisionFragment extends Fragment {

        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View fac_television = inflater.inflate(R.layout.fragment_fac_television, container, false);

            backButton = (ImageButton) fac_television.findViewById(R.id.bac_fac_television);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    // The frame_container id must be in the hosting activity's view hierarchy for
                    // the replace to find a container.
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            fac_television.setFocusableInTouchMode(true);
            fac_television.requestFocus();
            fac_television.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Log.i("keyCode","keyCode: " + keyCode);
                    // Both the down and up events of one Back press match, as the action is not
                    // tested.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        Log.i("keyCode","onKey Back listener is working!!!");
                        return true;
                    }
                    return false;
                }
            });

            return fac_television;
        }
    }
