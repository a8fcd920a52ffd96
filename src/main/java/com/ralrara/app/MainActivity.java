package com.ralrara.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: one R.id.frame_container in which the fragments replace each other,
 * starting with the home screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// After a restore the fragment manager has already recreated the shown fragment; replacing
		// it again would drop back to home.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(R.id.frame_container, new HomeFragment())
					.commit();
		}
	}
}
