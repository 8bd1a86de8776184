/*
 * Reads and changes device sound settings through AudioManager and Settings.System.
 * getVolumeSnapshot records the current and maximum levels of five streams into a VolumeInfo, and
 * restoreVolumes writes the saved levels back. applyRingerMode turns an app-level mode code into
 * vibrate settings and a ringer mode, then makes sure a normal ringer is audible. One instance is
 * created lazily without synchronization. Methods that need AudioManager return early, or return
 * an empty snapshot, when the service is unavailable.
 */
package com.renterel.suppertool.utils;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.renterel.suppertool.model.VolumeInfo;

public class AudioHelper {
    private static AudioHelper instance;

    private AudioHelper() {

    }

    public static AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    /**
     * Writes 1 or 0 to a system setting; restoreVolumes wraps this call so that a failed write
     * does not stop the volume restore.
     */
    private void setNotificationsUseRingVolume(Context context, boolean useRingVolume) {
        Settings.System.putInt(context.getContentResolver(), "notifications_use_ring_volume", useRingVolume ? 1 : 0);
    }

    /**
     * Acts only in normal ringer mode. If the ring stream is at 0, both the ring and notification
     * streams are raised to level 4. Flag 0 means no volume UI and no sound.
     */
    private void forceAudibleRinger(AudioManager audioManager) {
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
            int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            if (ringVolume == 0) {
                // Ring volume is off, so raise it to make the ringer audible
                audioManager.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
            }
        }
    }

    /**
     * The ring stream's level is stored as the combined ringer-and-notify value; the notification
     * stream is not read separately.
     */
    public VolumeInfo getVolumeSnapshot(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        VolumeInfo volumeInfo = new VolumeInfo();
        if (audioManager == null) {
            return volumeInfo;
        }
        volumeInfo.setRingerAndNotify(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        volumeInfo.setRingerMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        volumeInfo.setMedia(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeInfo.setMediaMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeInfo.setAlarm(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        volumeInfo.setAlarmMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        volumeInfo.setVoiceCall(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        volumeInfo.setVoiceCallMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        volumeInfo.setSystem(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        volumeInfo.setSystemMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        return volumeInfo;
    }

    /**
     * Code 1002 gives silent with vibrate only in silent, 1003 gives vibrate, and 1004 gives
     * normal with vibrate off. Any other code gives normal with vibrate on. Vibrate settings are
     * applied before the ringer mode, and forceAudibleRinger runs last so it sees the new mode.
     */
    public void applyRingerMode(Context context, int ringerMode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int vibrateType;
        int newRingerMode;
        switch (ringerMode) {
            case 1002:
                vibrateType = AudioManager.VIBRATE_SETTING_ONLY_SILENT;
                newRingerMode = AudioManager.RINGER_MODE_SILENT;
                break;
            case 1003:
                vibrateType = AudioManager.VIBRATE_SETTING_ON;
                newRingerMode = AudioManager.RINGER_MODE_VIBRATE;
                break;
            case 1004:
                vibrateType = AudioManager.VIBRATE_SETTING_OFF;
                newRingerMode = AudioManager.RINGER_MODE_NORMAL;
                break;
            default:
                vibrateType = AudioManager.VIBRATE_SETTING_ON;
                newRingerMode = AudioManager.RINGER_MODE_NORMAL;
                break;
        }
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, vibrateType);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, vibrateType);
        audioManager.setRingerMode(newRingerMode);
        forceAudibleRinger(audioManager);
    }

    /**
     * previousVolumes must be non-null. Five streams are written from the snapshot, and
     * STREAM_NOTIFICATION is not set here.
     */
    public void restoreVolumes(Context context, VolumeInfo previousVolumes) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        try {
            setNotificationsUseRingVolume(context, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioManager.setStreamVolume(AudioManager.STREAM_RING, previousVolumes.getRingerAndNotify(), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolumes.getMedia(), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, previousVolumes.getAlarm(), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, previousVolumes.getVoiceCall(), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, previousVolumes.getSystem(), 0);
    }

    /**
     * A missing key reads as 1, so the absence of the setting counts as true.
     */
    public boolean isNotificationUsingSystemVolume(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "notifications_use_system_volume", 1) == 1;
    }

    public boolean isRingUsingSystemVolume(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "ring_use_system_volume", 1) == 1;
    }
}
