/*
 * Runs a unit converter screen: category names come from a string array, and for the chosen
 * category a ScaleTable is built from array resources found by name. Two spinners list that
 * table's unit names, and the typed number is converted from the base unit to the result unit into
 * a text line. onCreateView sets things up in a fixed order: bind views, toolbar, load the first
 * category, fill the spinners, then attach listeners. Activity and resources must already be set
 * by onAttach. The conversion field is shared by every listener and is replaced whenever the
 * category changes; a resource error shows a dialog whose button ends the process.
 */
package com.renterel.suppertool.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renterel.suppertool.R;
import com.renterel.suppertool.activity.DetailActivity;
import com.renterel.suppertool.utils.ClipboardHelper;
import com.renterel.suppertool.scale.ScaleTable;

import java.util.ArrayList;

public class UnitConvertFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "UnitConvertFragment";

	// Application & Android objects
	private DetailActivity activity;
	/**
	 * Set in onAttach; every resource lookup below needs it, so nothing here may run before the
	 * fragment is attached.
	 */
	private Resources resources;
	private View rootView;

	// Component objects
	private EditText inputField;
	private Spinner categorySpinner;
	private Spinner baseSpinner;
	private Spinner resultSpinner;
	private TextView resultView;
	private TextView toolbarTitle;
	private Button convertButton;
	private ImageView backButton;
	private ImageView copyButton;

	// Objects

	private ScaleTable conversion;

	// Input variables
	private String valueFormat = "%.4f";

	// ScaleTable data
	private final ArrayList<String> categories = new ArrayList<String>();
	private final ArrayList<String> unitNames = new ArrayList<String>();
	private final ArrayList<Double> values = new ArrayList<Double>();

	/**
	 * Reads parallel arrays of unit names and numeric values. It returns null after a quitting
	 * dialog when there are fewer than two names or the lengths differ. For example, names
	 * {"m","km"} with values {"1","1000"} give values {1.0, 1000.0}. A unitBaseId of 0 means no
	 * base array exists, and 0.0 is passed as the fourth ScaleTable argument.
	 */
	private ScaleTable createConversion(int unitNameId, int unitValuesId, int unitBaseId) {
		String msgBoxTitle;
		String msgBoxText;

		String[] unitNames = resources.getStringArray(unitNameId);
		String[] unitValues = resources.getStringArray(unitValuesId);

		// The length check runs first, so one name paired with three values reports too few units
		// rather than a mismatch.
		if (unitNames.length != unitValues.length || unitNames.length < 2) {
			if (unitNames.length < 2) {
				msgBoxTitle = resources.getString(R.string.error);
				msgBoxText = resources.getString(R.string.notEnoughUnitsError);
			} else {
				msgBoxTitle = resources.getString(R.string.error);
				msgBoxText = resources.getString(R.string.unitsAndUnitValuesDontMatchError);
			}

			showMessage(msgBoxTitle, msgBoxText, true);
			return null;
		} else {
			double[] values = new double[unitValues.length];

			for (int i = 0; i < unitValues.length; i++) {
				try {
					values[i] = Double.parseDouble(unitValues[i]);
				} catch (NumberFormatException nfe) {
					msgBoxTitle = resources.getString(R.string.error);
					msgBoxText = resources.getString(R.string.nonParsableUnitValueError);

					showMessage(msgBoxTitle, msgBoxText, true);
				}
			}

			// If the conversion has no base value
			if (unitBaseId == 0) {
				return new ScaleTable(unitNames, values, 0.0, 0.0);
			}
			// If the conversion has a base value
			else {
				// Only the first element of the base array is read.
				String[] baseValue = resources.getStringArray(unitBaseId);

				try {
					double base = Double.parseDouble(baseValue[0]);

					return new ScaleTable(unitNames, values, 0.0, base);
				} catch (NumberFormatException nfe) {
					msgBoxTitle = resources.getString(R.string.error);
					msgBoxText = resources.getString(R.string.nonParsableUnitValueError);

					showMessage(msgBoxTitle, msgBoxText, true);
					return null;
				}
			}
		}
	}

	/**
	 * Sets the number on the table at the base index, then reads it back at the result index. The
	 * original input text, not the parsed number, starts the output line. The line is shown in
	 * resultView and, when showMsgBox is true, also in a dismissable dialog.
	 */
	private void convert(double value, String valueString, int base, int result, boolean showMsgBox) {
		double convertedValue;
		String valueText;

		conversion.setValue(value, base);
		convertedValue = conversion.getValue(result);

		// A fractional part above 1e-7 prints four decimals, so 2.5 gives "2.5000" while
		// 3.00000001 gives "3". For -2.5 the part is -2.5 - (-3) = 0.5, so it also gets four
		// decimals.
		if (convertedValue - Math.floor(convertedValue) > 0.0000001) {
			valueText = String.format(valueFormat, convertedValue);
		} else
			valueText = String.format("%.0f", convertedValue);

		// Both indices come from spinners filled from this same table's names, which keeps them in
		// range of getNames().
		valueText = valueString + " " + conversion.getNames()[base] + " "
				+ resources.getString(R.string.isEqualTo) + " " + valueText + " "
				+ conversion.getNames()[result];

		// fragment
		resultView.setText(valueText);

		// messagebox
		if (showMsgBox)
			showMessage(resources.getString(R.string.conversionMsgBoxTitle), valueText, false);
	}


	/**
	 * Sets backButton, which setupListeners uses, so this must run before setupListeners.
	 */
	private void setupToolbar(LayoutInflater inflater) {
		View toolbar = inflater.inflate(R.layout.toolbar_title, null);
		activity.setCustomViewToolBar(toolbar);
		backButton = toolbar.findViewById(R.id.toolbar_back_btn);
		toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText(resources.getString(R.string.unit_convert));
	}

	/**
	 * Only the fragment's own widgets are bound here; the back button lives in the toolbar view.
	 */
	private void bindViews(View view, LayoutInflater inflater) {
		inputField = view.findViewById(R.id.unit_convert_input);
		categorySpinner = view.findViewById(R.id.unit_convert_spinner_category);
		baseSpinner = view.findViewById(R.id.unit_convert_spinner_base);
		resultSpinner = view.findViewById(R.id.unit_convert_spinner_result);
		resultView = view.findViewById(R.id.unit_convert_result);
		convertButton = view.findViewById(R.id.unit_convert_button_convert);
		copyButton = view.findViewById(R.id.unit_convert_copy);
	}

	/**
	 * Names are read from the conversion field rather than the parameter; every caller passes that
	 * same field. Default index 1 for the result spinner is valid because createConversion rejects
	 * tables with fewer than two units.
	 */
	private void populateSpinner(ScaleTable conversion, Spinner spinner, int defaultItem) {
		ArrayAdapter<String> dataAdapter;

		String[] unitNames = this.conversion.getNames();

		// Creating adapter for spinner
		dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, unitNames);

		// Drop down layout style
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);

		// Setting the default item
		spinner.setSelection(defaultItem);
	}

	/**
	 * Builds a non-cancelable dialog. With quit true its only button calls System.exit(0) and ends
	 * the whole process; otherwise the button just dismisses. getContext() needs the fragment to
	 * be attached.
	 */
	private void showMessage(String title, String text, boolean quit) {
		AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
		dialog.setCancelable(false);
		dialog.setTitle(title);
		dialog.setMessage(text);

		String closeText;
		DialogInterface.OnClickListener onClickListener;

		if (quit) {
			closeText = resources.getString(R.string.close);
			onClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			};
		} else {
			closeText = resources.getString(R.string.close);
			onClickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
		}

		// Setting the close button
		dialog.setButton(closeText, onClickListener);

		dialog.show();
	}

	/**
	 * Back and copy are always wired. The other listeners are attached only when a table loaded,
	 * so after a failed load the convert button does nothing.
	 */
	private void setupListeners() {
		backButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
		if (conversion != null) {
			setupCategoryListener();
			setupBaseListener();
			setupResultListener();
			convertButton.setOnClickListener(this);
			setupEditorListener();
		}
	}

	/**
	 * Converts on a hardware Enter key or the soft keyboard's Done action. Unparsable input,
	 * including an empty field, resets the result text.
	 */
	private void setupEditorListener() {
		inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Hard enter key or the "done" action of the soft keyboard
				if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					try {
						String input = inputField.getText().toString();
						double inputNum = Double.parseDouble(inputField.getText().toString());

						// Calling the conversion
						convert(inputNum, input, baseSpinner.getSelectedItemPosition(),
								resultSpinner.getSelectedItemPosition(), false);
					} catch (NumberFormatException nfe) {
						resultView.setText(resources.getString(R.string.defaultResult));
					}
				}
				// Returning false lets the system go on handling the editor action as well.
				return false;
			}
		});
	}

	/**
	 * Reconverts with the newly chosen base index and the current result index. Selection
	 * callbacks can also fire after setSelection in populateSpinner; an empty field then only
	 * resets the result text.
	 */
	private void setupBaseListener() {
		baseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				try {

					String input = inputField.getText().toString();
					double inputNum = Double.parseDouble(inputField.getText().toString());

					// Calling the conversion
					convert(inputNum, input, position, resultSpinner.getSelectedItemPosition(),
							false);
				} catch (NumberFormatException nfe) {
					resultView.setText(resources.getString(R.string.defaultResult));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				resultView.setText(resources.getString(R.string.defaultResult));
			}
		});
	}

	/**
	 * For a category X it looks up unitsX, unitsXValues and unitsXBase. The first two are
	 * required, and a missing one shows a quitting dialog. A missing base array gives id 0, which
	 * means a table without a base.
	 */
	private void setupCategoryListener() {
		categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String msgBoxTitle;
				String msgBoxText;

				int unitNameId = getUnitResourceId("units" + categories.get(position));
				int unitValuesId = getUnitResourceId("units" + categories.get(position)
						+ "Values");

				if (unitNameId == 0 || unitValuesId == 0) {
					msgBoxTitle = resources.getString(R.string.error);
					msgBoxText = resources.getString(R.string.unitsAndOrValuesNotFoundError);
					showMessage(msgBoxTitle, msgBoxText, true);
					return;
				}

				int unitBaseId = getUnitResourceId("units" + categories.get(position) + "Base");

				// A failed build leaves conversion null, and the spinners keep their previous
				// adapters.
				conversion = createConversion(unitNameId, unitValuesId, unitBaseId);
				if (conversion != null) {
					populateSpinner(conversion, baseSpinner, 0);
					populateSpinner(conversion, resultSpinner, 1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Mirrors the base listener, with the new result index and the current base index.
	 */
	private void setupResultListener() {
		resultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				try {

					String input = inputField.getText().toString();
					double inputNum = Double.parseDouble(inputField.getText().toString());

					// Calling the conversion
					convert(inputNum, input, baseSpinner.getSelectedItemPosition(), position,
							false);
				} catch (NumberFormatException nfe) {
					resultView.setText(resources.getString(R.string.defaultResult));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				resultView.setText(resources.getString(R.string.defaultResult));
			}
		});
	}

	// Looks up an array resource of this package by its name; 0 if it doesn't exist
	private int getUnitResourceId(String identifier) {
		return resources.getIdentifier(identifier, "array", "com.renterel.suppertool");
	}

	/**
	 * Attaches an empty argument Bundle; no arguments are read by the fragment.
	 */
	public static UnitConvertFragment newInstance() {
		UnitConvertFragment baseFragment = new UnitConvertFragment();
		Bundle arguments = new Bundle();
		baseFragment.setArguments(arguments);
		return baseFragment;
	}

	/**
	 * Appends every profile name to categories and builds the table for the first one. At least
	 * one profile is required, because get(0) on an empty list throws.
	 */
	private void loadProfiles() {
		final String[] profileArray = resources.getStringArray(R.array.profiles);

		for (String profile : profileArray)
			categories.add(profile);

		int unitNameId = getUnitResourceId("units" + categories.get(0));
		int unitValuesId = getUnitResourceId("units" + categories.get(0) + "Values");

		if (unitNameId == 0 || unitValuesId == 0) {
			String msgBoxTitle = resources.getString(R.string.error);
			String msgBoxText = resources.getString(R.string.unitsAndOrValuesNotFoundError);

			showMessage(msgBoxTitle, msgBoxText, true);
		} else {
			int unitBaseId = getUnitResourceId("units" + categories.get(0) + "Base");

			conversion = createConversion(unitNameId, unitValuesId, unitBaseId);
		}
	}

	private void populateSpinners() {
		if (conversion != null) {
			populateSpinner(conversion, baseSpinner, 0);
			populateSpinner(conversion, resultSpinner, 1);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_unit_convert, container, false);
		bindViews(rootView, inflater);
		setupToolbar(inflater);
		// loadProfiles must precede populateSpinners and setupListeners, since both check the
		// conversion field it sets.
		loadProfiles();
		populateSpinners();
		setupListeners();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host is not a DetailActivity.
		this.activity = (DetailActivity) activity;
		this.resources = activity.getResources();
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Convert shows the result in a dialog as well, and bad input gives a non-quitting notice.
		// Copy takes whatever resultView shows, which is either the default text or the last
		// result.
		switch (v.getId()) {
			case R.id.unit_convert_button_convert:
				try {

					String input = inputField.getText().toString();
					double inputNum = Double.parseDouble(inputField.getText().toString());

					// Calling the conversion
					convert(inputNum, input, baseSpinner.getSelectedItemPosition(), resultSpinner.getSelectedItemPosition(),
							true);
				} catch (NumberFormatException nfe) {
					String msgBoxTitle = resources.getString(R.string.noticeMsgBoxTitle);
					String msgBoxText = resources.getString(R.string.noNumberError);

					showMessage(msgBoxTitle, msgBoxText, false);
				}
				break;

			case R.id.unit_convert_copy:
				String result = resultView.getText().toString();
				ClipboardHelper.getInstance(activity).copyToClipboard(result);
				activity.showToast(R.string.copy);
				break;
			case R.id.toolbar_back_btn:
				activity.onBackPressed();
				break;
		}
	}
}
