/*
 * Fetches the speciality and doctor lists from a booking server, fills two spinners with them,
 * collects a patient's details from a form and posts them to the same server. onCreateView wires
 * every view and starts the two GET tasks. Each GET task fills its shared list off the UI thread
 * and then calls its populate method on the UI thread. The submit button validates name, email and
 * phone, then starts PostRequests. PostRequests reads the form into the send_ fields before its
 * background POST and clears the form only when the server answers below status 300.
 */
package com.ralrara.app;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookAnAppointmentFragment extends Fragment {
	EditText NameEditText, MREditText, emailEditText, DobEditText, ContactEditText, Edittext_nationality,
			PreferredDateEditText, PreferredTimeEditText;
	RadioGroup radioMainGroup, radioGenderGroup, radioAppointmentGroup, radioInform;
	RadioButton radio_gender, radio_main, radio_inform;
	private RadioButton radioNewRegistration = null, radioOldRegistration = null;
	RadioButton radio_appointment, radioGenderButton;
	/**
	 * Filled by PostRequests.onPreExecute from the form and read by its doInBackground; each
	 * submit overwrites the previous values.
	 */
	String send_mr_no = null;
	String send_gender, send_email, send_contact, send_name, send_dob, send_inform,
			send_doctor, send_speciality, send_nationality, send_check_appointment,
			send_preferreddate, send_preferredtime;
	Fragment fragment = null;
	Button btn_submit;
	ImageButton backButton;
	LinearLayout linear_no, linear_full;
	ProgressDialog pDialog;
	ArrayAdapter<String> dataAdapter;

	/**
	 * The base address comes from a system property with a built-in fallback; the three endpoint
	 * strings below are fixed from it when the fragment is constructed, so changing the property
	 * later has no effect on this instance.
	 */
	private String URL = System.getProperty("booking.url", "http://booking.example");
	private String URL_SPECIALITIES = URL + "/specialities";
	private String URL_DOCTORS = URL + "/doctors";
	private String URL_POST = URL + "/newappointment";

	private Spinner spinner_speciality, spinner_doctors;
	private SimpleDateFormat dateFormatter;
	private DatePickerDialog datePickerDialog;

	/**
	 * Written by the GET tasks in the background and read by the populate methods after
	 * onPostExecute, so list index i matches spinner position i.
	 */
	private ArrayList<Speciality> specialitylist;
	private ArrayList<Doctors> doctorslist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View bookappointment = inflater.inflate(
				R.layout.fragment_book_an_appointment, container, false);

		// Pressing this button replaces the fragment in R.id.frame_container with a new
		// HomeFragment and adds the change to the back stack, the same as the back key handler
		// further down.
		backButton = (ImageButton) bookappointment.findViewById(R.id.bac_book);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();

				fragmentTransaction.replace(R.id.frame_container, new HomeFragment());
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}

		});
		linear_no = (LinearLayout) bookappointment.findViewById(R.id.linearlayout_no);
		linear_full = (LinearLayout) bookappointment.findViewById(R.id.linearmain);
		// The medical record row starts hidden and is shown only while the old registration radio
		// is picked.
		linear_no.setVisibility(View.GONE);

		// Every date field is written as yyyy-MM-dd with Locale.US, so digits stay ASCII whatever
		// the device locale.
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		// Spinner Drop down elements
		specialitylist = new ArrayList<Speciality>();
		doctorslist = new ArrayList<Doctors>();

		// Both requests start before the spinners exist in this method, which is fine because
		// their results are only applied in onPostExecute, after onCreateView has returned.
		new GetSpecialities().execute();
		new GetDoctors().execute();
		Log.e("check", "che" + URL_SPECIALITIES);

		MREditText = (EditText) bookappointment.findViewById(R.id.editText_no);

		spinner_speciality = (Spinner) bookappointment.findViewById(R.id.spinner_speciality);
		spinner_doctors = (Spinner) bookappointment.findViewById(R.id.spinner_doctor);

		/** Miscellaneous - Gender */

		radioGenderGroup = (RadioGroup) bookappointment.findViewById(R.id.radioGrp);
		// getCheckedRadioButtonId gives -1 when no gender is preselected in the layout.
		int selectedId = radioGenderGroup.getCheckedRadioButtonId();
		radioGenderButton = (RadioButton) bookappointment.findViewById(selectedId);
		radioMainGroup = (RadioGroup) bookappointment.findViewById(R.id.radioGrpmain);

		radioGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Keeps the last checked gender button for PostRequests; clearCheck in submitForm
				// calls this with -1, which makes findViewById return null and the next booking
				// send an empty gender.
				radio_gender = (RadioButton) group.findViewById(checkedId);
				if (radio_gender != null && checkedId > -1) {

				}

			}

		});

		radioAppointmentGroup = (RadioGroup) bookappointment.findViewById(R.id.radiotypeappointment);
		radioAppointmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Same pattern as the gender group: the checked button, or null after a clear, is
				// read later as the appointment type.
				radio_appointment = (RadioButton) group.findViewById(checkedId);
				if (radio_appointment != null && checkedId > -1) {

				}
			}

		});

		radioInform = (RadioGroup) bookappointment.findViewById(R.id.radio_inform);
		radioInform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Holds the chosen confirmation mode; null after a clear, which PostRequests turns
				// into an empty string.
				radio_inform = (RadioButton) group.findViewById(checkedId);
				if (radio_inform != null && checkedId > -1) {

				}
			}
		});

		radioNewRegistration = (RadioButton) bookappointment.findViewById(R.id.radionew_reg);
		radioOldRegistration = (RadioButton) bookappointment.findViewById(R.id.radioold_reg);
		// The two registration radios only slide the medical record row in or out; the typed
		// record number is sent on submit whether or not the row is visible.
		radioOldRegistration.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((RadioButton) v).isChecked()) {
					Animation slide_down = AnimationUtils.loadAnimation(getActivity(),
							R.anim.anim_slide_down);

					Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_listview_down);
					linear_full.startAnimation(slide);
					linear_no.startAnimation(slide_down);

					// Visibility is set after the animations are started, so the row appears while
					// the slide-down runs.
					linear_no.setVisibility(View.VISIBLE);
					String send_registration_old = radioOldRegistration.getText().toString();
					Log.e("check", "cheking" + send_registration_old);
				}

			}
		});
		radioNewRegistration.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (((RadioButton) v).isChecked()) {

					Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_up);

					Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_listview_up);
					linear_full.startAnimation(slide);
					linear_no.startAnimation(slide_up);

					// Hiding the row does not clear MREditText, so a number typed earlier still
					// goes out with a new registration.
					linear_no.setVisibility(View.GONE);

					String send_registration_new = radioNewRegistration.getText().toString();
					Log.e("check", "cheking" + send_registration_new);
				}

			}
		});

		btn_submit = (Button) bookappointment.findViewById(R.id.button_submit);
		btn_submit.setText("SUBMIT");
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All three checks must pass; speciality and doctor have no check here because the
				// button is disabled when either list comes back empty.
				if (checkValidation()) {
					// sending request to server

					new PostRequests().execute();
				} else {

					Toast.makeText(getActivity(), "Kindly enter the data",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		/*Name*/
		NameEditText = (EditText) bookappointment.findViewById(R.id.editText_full_name);
		NameEditText.requestFocus();
		NameEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			// Re-checks the name on every edit; the boolean result is not used here and
			// checkValidation repeats the call at submit time.
			@Override
			public void afterTextChanged(Editable s) {

				// validate
				Validation.hasText(NameEditText);

			}

		});

		/*Nationality*/
		Edittext_nationality = (EditText) bookappointment.findViewById(R.id.editText_Nationality);
		Edittext_nationality.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		/*Email*/
		emailEditText = (EditText) bookappointment.findViewById(R.id.editText_Email);

		emailEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,
										  int start, int count, int after) {

			}

			// Passing true marks the email as required, the same flag checkValidation uses.
			@Override
			public void afterTextChanged(Editable s) {
				Validation.isEmailAddress(emailEditText, true);
			}
		});

		/*Contact number*/
		ContactEditText = (EditText) bookappointment
				.findViewById(R.id.editText_contact_no);

		ContactEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			// Checks the phone on every edit with the required flag set, matching the submit-time
			// check.
			@Override
			public void afterTextChanged(Editable s) {
				Validation.isPhoneNumber(ContactEditText, true);

			}
		});

		/*DOB picker*/
		DobEditText = (EditText) bookappointment.findViewById(R.id.editText_datepicker);
		// TYPE_NULL keeps the soft keyboard from typing into the field, so its text only comes
		// from the date picker.
		DobEditText.setInputType(InputType.TYPE_NULL);
		DobEditText.requestFocus();
		DobEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Calendar newCalendar = Calendar.getInstance();
				datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

					// monthOfYear is zero-based like Calendar.MONTH, so passing it straight to set
					// is correct; a monthOfYear of 2 prints as 03 in the MM part.
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);
						DobEditText.setText(dateFormatter.format(newDate.getTime()));
					}
				}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

				datePickerDialog.show();

			}
		});

		/*appointment - preferred date*/
		PreferredDateEditText = (EditText) bookappointment
				.findViewById(R.id.editText_preferreddate);
		PreferredDateEditText.setInputType(InputType.TYPE_NULL);
		PreferredDateEditText.requestFocus();
		// Shares the datePickerDialog field with the date-of-birth picker; each click builds a new
		// dialog opened on today's date.
		PreferredDateEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Calendar newCalendar = Calendar.getInstance();
				datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);
						PreferredDateEditText.setText(dateFormatter.format(newDate.getTime()));
					}
				}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

				datePickerDialog.show();

			}
		});

		/*appointment - preferred time*/
		PreferredTimeEditText = (EditText) bookappointment
				.findViewById(R.id.editText_preferred_time_slot);
		// Keyboard input is blocked here too, so the field holds only what the time picker writes.
		PreferredTimeEditText.setInputType(InputType.TYPE_NULL);
		PreferredTimeEditText.requestFocus();
		PreferredTimeEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Calendar mcurrentTime = Calendar.getInstance();
				int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
				int minute = mcurrentTime.get(Calendar.MINUTE);
				TimePickerDialog mTimePicker;
				mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						// Only the minutes are zero-padded: hour 9 and minute 5 give "9:05", hour
						// 14 and minute 30 give "14:30".
						PreferredTimeEditText.setText(selectedHour + ":" + String.format(Locale.US, "%02d", selectedMinute));
					}
				}, hour, minute, true);//Yes 24 hour time
				mTimePicker.setTitle("Select Time");
				mTimePicker.show();

			}
		});


	/*Back key returns to the home screen*/

		bookappointment.setFocusableInTouchMode(true);
		// Key events go to the focused view, so the root must be focusable in touch mode and take
		// focus last, after the field requestFocus calls above, for onKey to see the back key.
		bookappointment.requestFocus();
		bookappointment.setOnKeyListener(new android.view.View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
				Log.i("keyCode", "keyCode: " + keyCode);
				// Only the ACTION_DOWN half of the back press is handled, so a single press
				// replaces the fragment once rather than twice.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					Log.i("keyCode", "onKey Back listener is working!!!");

					FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();

					fragmentTransaction.replace(R.id.frame_container, new HomeFragment());
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					// Returning true consumes the back key so the default back handling does not
					// also run.
					return true;
				} else {
					return false;
				}
			}
		});


		return bookappointment;
	}

	/**
	 * Called only after a successful booking; it resets the text fields and the three radio groups
	 * but leaves nationality, the registration choice and both spinner selections as they were.
	 */
	private void submitForm() {
		Toast.makeText(getActivity(), "Submitting form...",
				Toast.LENGTH_LONG).show();

		radioGenderGroup.clearCheck();
		MREditText.setText("");
		NameEditText.setText("");
		emailEditText.setText("");
		DobEditText.setText("");
		ContactEditText.setText("");
		PreferredDateEditText.setText("");
		PreferredTimeEditText.setText("");
		radioAppointmentGroup.clearCheck();
		radioInform.clearCheck();
	}

	/**
	 * Every check runs even after one fails, so each Validation call is made for each field on
	 * every submit.
	 */
	private boolean checkValidation() {
		boolean ret = true;

		if (!Validation.hasText(NameEditText))
			ret = false;
		if (!Validation.isEmailAddress(emailEditText, true))
			ret = false;
		if (!Validation.isPhoneNumber(ContactEditText, true))
			ret = false;

		return ret;
	}

	/**
	 * Builds the speciality spinner from the names in specialitylist in list order; an empty list,
	 * from a null reply, a parse error before the first entry or an empty array, shows a toast and
	 * disables submit.
	 */
	private void populateSpinner() {
		// Creating adapter for spinner
		int countspec= specialitylist.size();
		if (countspec>0) {
			List<String> lables1 = new ArrayList<String>();
			for (int i = 0; i < specialitylist.size(); i++) {
				lables1.add(specialitylist.get(i).getName());
			}

			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, lables1);
			spinner_speciality.setPrompt("Select");

			spinnerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinner_speciality.setAdapter(spinnerAdapter);

			spinner_speciality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) { // On selecting a spinner item
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
		} else {
			Toast.makeText(getActivity(), "No Speciality Available ",
					Toast.LENGTH_LONG).show();
			// Nothing in this class calls setEnabled(true), so once either list comes back empty
			// the form cannot be submitted from this fragment.
			btn_submit.setEnabled(false);
		}
	}

	/**
	 * Mirrors populateSpinner for doctorslist; it is also called after a successful booking, which
	 * rebuilds the adapter from the list already held and does not fetch it again.
	 */
	private void populateDocSpinner() {
		// Creating adapter for spinner
		int countdoc= doctorslist.size();
		if (countdoc>0) {
			List<String> lables = new ArrayList<String>();
			for (int i = 0; i < doctorslist.size(); i++) {
				lables.add(doctorslist.get(i).getName());
			}

			ArrayAdapter<String> spinnerDocAdapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, lables);
			spinnerDocAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinner_doctors.setAdapter(spinnerDocAdapter);

			spinner_doctors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) { // On selecting a spinner item
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		} else {
			Toast.makeText(getActivity(), "No Doctor Available ",
					Toast.LENGTH_LONG).show();
			btn_submit.setEnabled(false);
		}
	}

	/**
	 * Async task class to get json by making HTTP call
	 */
	private class GetSpecialities extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler serviceHandler = new ServiceHandler();
			// makeServiceCall returns the reply body, or null, which the else branch logs and
			// leaves the list empty.
			String json = serviceHandler.makeServiceCall(URL_SPECIALITIES, ServiceHandler.GET);

			Log.e("Response: ", "> " + json);

			if (json != null) {
				try {
					JSONObject jsonObj = new JSONObject(json);
					if (jsonObj != null) {
						// Expects an object whose "specialities" array holds objects with an
						// integer "id" and a string "name".
						JSONArray categories = jsonObj.getJSONArray("specialities");
						Log.e("Response1: ", "> " + categories);

						int length = categories.length();
						Log.e("Length: ", "> " + length);

						for (int i = 0; i < categories.length(); i++) {
							JSONObject catObj = (JSONObject) categories.get(i);
							Log.e("Response2: ", "> " + catObj);
							int id = catObj.getInt("id");
							Log.e("Check", "ID" + id);
							String name = catObj.getString("name");
							Log.e("Check", "ID" + name);
							Speciality cat = new Speciality(id, name);
							Log.e("Response3: ", "> " + cat);
							specialitylist.add(cat);
						}
					}
				} catch (JSONException e) {
					// Entries parsed before the exception stay in the list: if the third entry
					// lacks "name", the first two still appear in the spinner.
					e.printStackTrace();
				}
			} else {
				Log.e("JSON Data", "Didn't receive any data from server!");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after doInBackground has finished, so the spinner is built
			// from a complete list.
			populateSpinner();
		}
	}

	private class GetDoctors extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler serviceHandler = new ServiceHandler();
			// Making a request to url and getting response

			String json1 = serviceHandler.makeServiceCall(URL_DOCTORS, ServiceHandler.GET);
			Log.e("Response: ", "> " + json1);
			if (json1 != null) {
				try {
					JSONObject jsonObj = new JSONObject(json1);
					if (jsonObj != null) {
						// Same shape as the speciality reply, but under the "doctors" key.
						JSONArray doctors = jsonObj.getJSONArray("doctors");
						Log.e("Response1: ", "> " + doctors);
						int length = doctors.length();
						Log.e("Length: ", "> " + length);

						for (int i = 0; i < doctors.length(); i++) {
							JSONObject docObj = (JSONObject) doctors.get(i);
							Log.e("Response2: ", "> " + docObj);
							int id = docObj.getInt("id");
							Log.e("Check", "ID" + id);
							String name = docObj.getString("name");
							Log.e("Check", "ID" + name);
							Doctors doc = new Doctors(id, name);
							Log.e("Response3: ", "> " + doc);
							doctorslist.add(doc);
						}
					}
				} catch (JSONException e) {
					// As with specialities, doctors parsed before a bad entry are kept.
					e.printStackTrace();
				}

			} else {
				Log.e("JSON Data", "Didn't receive any data from server!");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Doctors are populated independently of specialities, so either spinner can be filled
			// while the other is empty.
			populateDocSpinner();
		}
	}

	/**
	 * Sends one booking: onPreExecute snapshots the form on the UI thread, doInBackground posts
	 * it, and onPostExecute decides whether to clear the form.
	 */
	private class PostRequests extends AsyncTask<Void, Void, Void> {
		/**
		 * Starts false for each new task and is set to true only by a reply with a body and a
		 * status below 300.
		 */
		boolean booked;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// the form is read here, on the UI thread; submitForm() clears it once the booking went through

			send_mr_no = MREditText.getText().toString();

			send_name = NameEditText.getText().toString();

			send_email = emailEditText.getText().toString();

			send_dob = DobEditText.getText().toString();

			// A null button, from no pick or a cleared group, is sent as an empty string rather
			// than failing.
			send_gender = radio_gender == null ? "" : radio_gender.getText().toString();

			send_contact = ContactEditText.getText().toString();

			send_preferreddate = PreferredDateEditText.getText()
					.toString();

			send_preferredtime = PreferredTimeEditText.getText()
					.toString();

			send_nationality = Edittext_nationality.getText()
					.toString();

			send_check_appointment = radio_appointment == null ? "" : radio_appointment.getText()
					.toString();

			send_inform = radio_inform == null ? "" : radio_inform.getText()
					.toString();

			// String.valueOf turns a missing selection into the text "null"; otherwise the
			// speciality name shown in the spinner is sent, not its id.
			send_speciality = String.valueOf(spinner_speciality.getSelectedItem());

			send_doctor = String.valueOf(spinner_doctors.getSelectedItem());
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			Log.e("HTTP", "check start");
			// The form keys below are the field names of the POST body; the server sees them in
			// this order, URL-encoded.
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mr_id", send_mr_no));
			nameValuePairs.add(new BasicNameValuePair("name", send_name));
			nameValuePairs.add(new BasicNameValuePair("email", send_email));
			nameValuePairs.add(new BasicNameValuePair("dob", send_dob));
			nameValuePairs.add(new BasicNameValuePair("gender", send_gender));
			nameValuePairs.add(new BasicNameValuePair("mobile", send_contact));
			nameValuePairs.add(new BasicNameValuePair("nationality", send_nationality));
			nameValuePairs.add(new BasicNameValuePair("appointment_type", send_check_appointment));
			nameValuePairs.add(new BasicNameValuePair("speciality", send_speciality));
			nameValuePairs.add(new BasicNameValuePair("doctor", send_doctor));
			nameValuePairs.add(new BasicNameValuePair("prefered_date", send_preferreddate));
			nameValuePairs.add(new BasicNameValuePair("prefered_time", send_preferredtime));
			nameValuePairs.add(new BasicNameValuePair("confirmation_mode", send_inform));
			Log.e("HTTP", "check end");

			try {
				Log.e("HTTP", "check http start");
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(URL_POST);
				Log.e("HTTP", "post start" + httppost);
				// UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded
				// body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);

				Log.d("Http Response:", response.toString());
				HttpEntity entity = response.getEntity();
				// A status of 201 counts as booked, while 302 or 404 does not; a reply without a
				// body is never treated as booked.
				if (entity != null && response.getStatusLine().getStatusCode() < 300) {
					booked = true;
					// toasts must be shown on the UI thread
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(), "Success ",
									Toast.LENGTH_LONG).show();
						}
					});
				}

				// Consuming the body releases the connection whether or not the booking succeeded.
				if (entity != null)
					entity.consumeContent();
				Log.e("HTTP", "HTTP: " + response.getStatusLine());
			} catch (Exception e) {
				// Any failure, from encoding to the network, is only logged; booked stays false so
				// onPostExecute shows the failure toast.
				Log.e("HTTP", "Error in http connection " + e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The form is cleared only on success, so after a failure the user can resubmit the
			// same details unchanged.
			if (booked) {
				submitForm();
				populateDocSpinner();
			} else {
				Toast.makeText(getActivity(), "Booking failed, kindly try again",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
