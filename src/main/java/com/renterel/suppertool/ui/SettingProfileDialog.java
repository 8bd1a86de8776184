/*
 * Shows a title-less dialog with four profile options and reports the chosen one to a
 * ViewActionListener. newInstance stores the listener and payload in plain fields rather than in
 * the fragment's arguments. onCreateView inflates the layout and looks up the four option views,
 * and only then binds this fragment as their click handler. A click sends an action code to the
 * listener and dismisses the dialog.
 */
package com.renterel.suppertool.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.renterel.suppertool.R;
import com.renterel.suppertool.listener.ViewActionListener;

public class SettingProfileDialog extends DialogFragment implements View.OnClickListener
{
	private LinearLayout silentOption;
	private LinearLayout vibrationOption;
	private LinearLayout soundOption;
	private LinearLayout soundVibrationOption;
	// controller associated with this dialog
	protected ViewActionListener listener;
	// payload supplied by the caller
	protected Object payload;

	/**
	 * Must run before bindClickListeners, which dereferences the four fields filled here; passing
	 * false for attach leaves the view to be returned rather than added to container.
	 */
	private View inflateViews(LayoutInflater inflater, ViewGroup container)
	{
		View v = inflater.inflate(R.layout.popup_setting_profile, container, false);
		silentOption = v.findViewById(R.id.profile_silent);
		vibrationOption = v.findViewById(R.id.profile_vibration);
		soundOption = v.findViewById(R.id.profile_sound);
		soundVibrationOption = v.findViewById(R.id.profile_sound_vibration);
		return v;
	}
	public static SettingProfileDialog newInstance(ViewActionListener listener, Object payload, boolean cancelable)
	{
		final SettingProfileDialog dialog = new SettingProfileDialog();
		dialog.listener = listener;
		dialog.payload = payload;
		// This governs back-button cancelling; onCreateView separately turns on cancelling by a
		// touch outside the dialog.
		dialog.setCancelable(cancelable);
		return dialog;
	}

	private void bindClickListeners()
	{
		silentOption.setOnClickListener(this);
		vibrationOption.setOnClickListener(this);
		soundOption.setOnClickListener(this);
		soundVibrationOption.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// requestFeature has to come before the dialog's content view is set, which is why it runs
		// ahead of inflation.
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View v = inflateViews(inflater, container);
		bindClickListeners();

		if (getDialog() != null)
		{
			getDialog().setCanceledOnTouchOutside(true);
		}


		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
		// Retaining the instance keeps listener and payload across configuration changes, since
		// they are held only in fields.
		setRetainInstance(true);
	}

	@Override
	public void onClick(View v)
	{
		// Without a listener the click returns here, before dismiss() runs.
		if (listener == null)
		{
			return;
		}

		// Each option passes a distinct code from 1002 to 1005. An unmatched view id sends nothing
		// but still reaches dismiss().
		switch (v.getId())
		{
			case R.id.profile_silent:
				listener.onAction(v, null, 1002);
				break;
			case R.id.profile_vibration:
				listener.onAction(v, null, 1003);
				break;
			case R.id.profile_sound:
				listener.onAction(v, null, 1004);
				break;
			case R.id.profile_sound_vibration:
				listener.onAction(v, null, 1005);
				break;
			default:
				break;
		}
		dismiss();
	}
}
