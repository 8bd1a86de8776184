/*
 * Holds a snapshot of volume levels for five audio categories, each as a current level paired with
 * its maximum. The setters store the ints exactly as given, with no check that a level lies
 * between 0 and its maximum. toString prints all ten values on one line.
 */
package com.renterel.suppertool.model;

public class VolumeInfo {
    /**
     * Paired with ringerMax rather than a ringerAndNotifyMax field, and the getter and setter
     * names follow these field names.
     */
    private int ringerAndNotify;
    private int ringerMax;
    private int media;
    private int mediaMax;
    private int alarm;
    private int alarmMax;
    private int voiceCall;
    private int voiceCallMax;
    private int system;
    private int systemMax;

    public int getRingerAndNotify() {
        return ringerAndNotify;
    }

    public void setRingerAndNotify(int ringerAndNotify) {
        this.ringerAndNotify = ringerAndNotify;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getVoiceCall() {
        return voiceCall;
    }

    public void setVoiceCall(int voiceCall) {
        this.voiceCall = voiceCall;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public int getRingerMax() {
        return ringerMax;
    }

    public void setRingerMax(int ringerMax) {
        this.ringerMax = ringerMax;
    }

    public int getMediaMax() {
        return mediaMax;
    }

    public void setMediaMax(int mediaMax) {
        this.mediaMax = mediaMax;
    }

    public int getAlarmMax() {
        return alarmMax;
    }

    public void setAlarmMax(int alarmMax) {
        this.alarmMax = alarmMax;
    }

    public int getVoiceCallMax() {
        return voiceCallMax;
    }

    public void setVoiceCallMax(int voiceCallMax) {
        this.voiceCallMax = voiceCallMax;
    }

    public int getSystemMax() {
        return systemMax;
    }

    public void setSystemMax(int systemMax) {
        this.systemMax = systemMax;
    }


    @Override
    public String toString() {
        // Each value follows its label with single spaces, so a media level of 7 out of 15 appears
        // as "media: 7 mediaMax: 15"; the header is followed by two spaces before the first label.
        return "Volume: " +
                " ringerAndNotify: " + ringerAndNotify +
                " ringerMax: " + ringerMax +
                " media: " + media +
                " mediaMax: " + mediaMax +
                " alarm: " + alarm +
                " alarmMax: " + alarmMax +
                " voice call: " + voiceCall +
                " voice callMax: " + voiceCallMax +
                " system: " + system +
                " systemMax: " + systemMax;
    }

}
