/*
 * Shows a static facilities detail page built from its layout. The back button commits a
 * transaction that replaces frame_container's contents with a new FacilitiesFragment and records
 * it on the back stack. The root view takes focus so its key listener can swallow the Back key,
 * which leaves the button as the way out.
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

public class FacSecurityFragment extends Fragment {

        ImageButton backButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            final View fac_security = inflater.inflate(R.layout.fragment_fac_security, container, false);

            backButton = (ImageButton) fac_security.findViewById(R.id.bac_fac_security);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, new FacilitiesFragment());
                    fragmentTransaction.addToBackStack(null);
                    // commit schedules the transaction asynchronously, so the swap happens after
                    // this click handler returns.
                    fragmentTransaction.commit();
                }
            });

            // Without focusability in touch mode the root could not hold focus on a touchscreen,
            // and the listener below would get no key events.
            fac_security.setFocusableInTouchMode(true);
            fac_security.requestFocus();
            fac_security.setOnKeyListener(new View.OnKeyListener() {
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

            return fac_security;
        }
    }
