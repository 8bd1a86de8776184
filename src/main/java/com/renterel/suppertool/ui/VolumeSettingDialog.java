package com.renterel.suppertool.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renterel.suppertool.R;
import com.renterel.suppertool.model.VolumeInfo;
import com.renterel.suppertool.listener.ViewActionListener;
import com.renterel.suppertool.util.Logger;
import com.renterel.suppertool.utils.AudioHelper;

/**
 * Dialog show Volume settings
 *
 * @see VolumeInfo
 */
public class VolumeSettingDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener
{
	private static final String logTag = "VolumeSettingDialog";
	// controller associated with this dialog
	protected ViewActionListener listener;
	// payload supplied by the caller
	protected Object payload;
	/**
	 * Set by newInstance, or to the host activity when the system recreates the dialog. Resources,
	 * the write-permission check and the volume reads all go through it.
	 */
	protected Context context;
	//res
	private Resources resources;
	/** indicate if the system volume is used for the ringer; if not, ringer and system seek bars are kept in sync */
	private boolean ringUseSystemVolume = false;
	//SeekBars
	private SeekBar ringerNotifSeekBar;
	private SeekBar mediaSeekBar;
	private SeekBar alarmSeekBar;
	private SeekBar callSeekBar;
	private SeekBar systemSeekBar;
	//Text Views
	private TextView ringerNotifValue;
	private TextView mediaValue;
	private TextView alarmValue;
	private TextView callValue;
	private TextView systemValue;

	private Button noButton;
	private Button yesButton;

	private View inflateViews(LayoutInflater inflater, ViewGroup container)
	{
		View v = inflater.inflate(R.layout.popup_setting_volume, container, false);
		ringerNotifSeekBar = v.findViewById(R.id.setting_volume_ringer_notifi_seekbar);
		mediaSeekBar = v.findViewById(R.id.setting_volume_media_seekbar);
		alarmSeekBar = v.findViewById(R.id.setting_volume_alarm_seekbar);
		callSeekBar = v.findViewById(R.id.setting_volume_call_seekbar);
		systemSeekBar = v.findViewById(R.id.setting_volume_system_seekbar);
		ringerNotifValue = v.findViewById(R.id.setting_volume_ringer_notifi_value);
		mediaValue = v.findViewById(R.id.setting_volume_media_value);
		alarmValue = v.findViewById(R.id.setting_volume_alarm_value);
		callValue = v.findViewById(R.id.setting_volume_call_value);
		systemValue = v.findViewById(R.id.setting_volume_system_value);

		noButton = v.findViewById(R.id.popup_no_btn);
		yesButton = v.findViewById(R.id.popup_yes_btn);
		return v;
	}

	/**
	 * Context, listener and payload are kept in plain fields set here, not passed in any other
	 * way.
	 */
	public static VolumeSettingDialog newInstance(Context context, ViewActionListener listener, Object payload, boolean cancelable)
	{
		final VolumeSettingDialog dialog = new VolumeSettingDialog();
		dialog.context = context;
		dialog.listener = listener;
		dialog.payload = payload;
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * Set progress/max of seek bar and update text
	 * @param seekBar target {@link SeekBar}
	 * @param text target {@link TextView}
	 * @param progress expected progress value
	 */
	private void setVolumeRow(SeekBar seekBar, TextView text, int progress, int max)
	{
		// check progress between 0 and 100
		if (progress < 0)
			progress = 0;
		else if (progress > 100)
			progress = 100;
		// The text shows the clamped progress, not the bar's own value. For example, -3 with max 7
		// is formatted as (0, 7).
		seekBar.setProgress(progress);
		seekBar.setMax(max);
		text.setText(String.format(resources.getString(R.string.value_setting_volume_volume), progress, max));
	}

	/**
	 * Volumes are loaded before the change listeners are attached, so filling the bars cannot
	 * reach onProgressChanged.
	 */
	private void bindListeners()
	{
		loadVolumeSettings();
		ringerNotifSeekBar.setOnSeekBarChangeListener(this);
		mediaSeekBar.setOnSeekBarChangeListener(this);
		alarmSeekBar.setOnSeekBarChangeListener(this);
		callSeekBar.setOnSeekBarChangeListener(this);
		systemSeekBar.setOnSeekBarChangeListener(this);
		noButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});
		yesButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The listener hears about the confirm (code 1000) before the volumes are written; a
				// recreated dialog has none. dismiss() runs afterwards whether or not anything was applied.
				if (listener != null)
				{
					listener.onAction(view, null, 1000);
				}
				applyVolumeSettings();
				dismiss();
			}
		});
	}

	/**
	 * Load volume settings to controls
	 */
	private void loadVolumeSettings()
	{
		// The flag is read once per load. A later change to the system setting is not seen until
		// the dialog loads again.
		ringUseSystemVolume = AudioHelper.getInstance().isRingUsingSystemVolume(context);
		VolumeInfo snapshot = AudioHelper.getInstance().getVolumeSnapshot(context);
		// With no snapshot the bars keep whatever the layout gives them, and confirming writes
		// those values.
		if (snapshot != null)
		{
			setVolumeRow(ringerNotifSeekBar, ringerNotifValue, snapshot.getRingerAndNotify(), snapshot.getRingerMax());
			setVolumeRow(mediaSeekBar, mediaValue, snapshot.getMedia(), snapshot.getMediaMax());
			setVolumeRow(alarmSeekBar, alarmValue, snapshot.getAlarm(), snapshot.getAlarmMax());
			setVolumeRow(callSeekBar, callValue, snapshot.getVoiceCall(), snapshot.getVoiceCallMax());
			setVolumeRow(systemSeekBar, systemValue, snapshot.getSystem(), snapshot.getSystemMax());
		}
	}

	/**
	 * Apply current volume settings to system
	 */
	private void applyVolumeSettings()
	{

		// Diagnostic only. The third line reads the raw setting with default 1, so a missing key
		// logs as true.
		Logger.debug(logTag, "isNotificationUseSystemVolume: " + AudioHelper.getInstance().isNotificationUsingSystemVolume(context));
		Logger.debug(logTag, "isRingUseSystemVolume: " + AudioHelper.getInstance().isRingUsingSystemVolume(context));
		Logger.debug(logTag, "isRingUseSystemVolume: " + (Settings.System.getInt(context.getContentResolver(), "notifications_use_ring_volume", 1) == 1));
		// From API 23 on, writing system settings needs a user grant. Without it, an intent for
		// this package's settings screen is passed to startActivity() and nothing is written, so the user must
		// confirm again after granting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (!Settings.System.canWrite(context))
			{
				try
				{
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					intent.setData(Uri.parse("package:com.renterel.suppertool"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					return;
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
					// If sending the intent fails, only an error toast is shown. The volumes are
					// still not written.
					Toast.makeText(context, context.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		// Values come from the bars' current progress rather than the loaded snapshot, so
		// untouched bars write back what was loaded.
		VolumeInfo volumes = buildVolumeSettings();
		AudioHelper.getInstance().restoreVolumes(context, volumes);

	}

	/**
	 * Build from seekbars current values the volume settings
	 * @return Current Settings
	 */
	private VolumeInfo buildVolumeSettings()
	{
		// Only the current levels are filled in here. No max values are set.
		VolumeInfo info = new VolumeInfo();
		info.setRingerAndNotify(ringerNotifSeekBar.getProgress());
		info.setMedia(mediaSeekBar.getProgress());
		info.setAlarm(alarmSeekBar.getProgress());
		info.setVoiceCall(callSeekBar.getProgress());
		info.setSystem(systemSeekBar.getProgress());
		return info;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Must be assigned before bindListeners, since loading the rows formats text with these
		// resources.
		if (context == null)
		{
			context = getActivity();
		}
		this.resources = context.getResources();
		View v = inflateViews(inflater, container);
		bindListeners();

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
		setRetainInstance(true);
	}

	//  SeekBar.OnSeekBarChangeListener
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		//  onProgressChange for application's seekbar(s) only
		if (!fromUser)
		{
			// The mirroring below calls setProgress, which arrives here with fromUser false and
			// stops. Without this check, the ringer and system bars would keep updating each
			// other.
			return;
		}

		switch (seekBar.getId())
		{
			case R.id.setting_volume_ringer_notifi_seekbar:
				//  write the value to the textview
				ringerNotifValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), ringerNotifSeekBar.getProgress(),
						ringerNotifSeekBar.getMax()));

				//  when the ringer use system volume, don't need update to the system seekbar
				if (!ringUseSystemVolume)
				{
					// When the ringer does not use the system volume, both bars hold one level.
					// For example, dragging the ringer to 5 sets the system bar to 5, within the
					// system bar's own max.
					systemSeekBar.setProgress(ringerNotifSeekBar.getProgress());
					systemValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), systemSeekBar.getProgress(),
							systemSeekBar.getMax()));
				}
				break;

			case R.id.setting_volume_media_seekbar:
				mediaValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), mediaSeekBar.getProgress(),
						mediaSeekBar.getMax()));
				break;

			case R.id.setting_volume_alarm_seekbar:
				alarmValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), alarmSeekBar.getProgress(),
						alarmSeekBar.getMax()));
				break;

			case R.id.setting_volume_call_seekbar:
				callValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), callSeekBar.getProgress(),
						callSeekBar.getMax()));
				break;

			case R.id.setting_volume_system_seekbar:
				//  write the value to the textview
				systemValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), systemSeekBar.getProgress(),
						systemSeekBar.getMax()));

				//  when the ringer use system volume, don't need update to the ringer seekbar
				if (!ringUseSystemVolume)
				{
					// Same mirroring in the other direction, so either bar can drive the shared
					// level.
					ringerNotifSeekBar.setProgress(systemSeekBar.getProgress());
					ringerNotifValue.setText(String.format(resources.getString(R.string.value_setting_volume_volume), ringerNotifSeekBar.getProgress(),
							ringerNotifSeekBar.getMax()));
				}
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
