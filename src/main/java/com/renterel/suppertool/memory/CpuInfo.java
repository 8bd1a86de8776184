package com.renterel.suppertool.memory;

import android.content.Context;
import android.os.Build;

import com.renterel.suppertool.util.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the processors and the CPU name from /proc/cpuinfo. The mode and id are kept as given.
 */
public class CpuInfo {

    private static final String TAG = "CpuInfo";
    private Context context;
    private int mode;
    private String id;

    public CpuInfo(Context context, int mode, String id) {
        this.context = context;
        this.mode = mode;
        this.id = id;
    }

    /**
     * One entry per "processor" line, its number, so the size is the number of processors.
     */
    public ArrayList<String> getCpuList() {
        return readValues("processor");
    }

    /**
     * The first of "model name" (x86), "Hardware" or "Processor" (Arm), else Build.HARDWARE.
     */
    public String getCpuName() {
        for (String key : new String[]{"model name", "Hardware", "Processor"}) {
            ArrayList<String> values = readValues(key);
            if (!values.isEmpty())
                return values.get(0);
        }
        return Build.HARDWARE;
    }

    public int getCoreCount() {
        return getCpuList().size();
    }

    // Values of the lines whose name before ':' is exactly key ("processor" is not "Processor").
    private ArrayList<String> readValues(String key) {
        ArrayList<String> values = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(key))
                    values.add(line.substring(colon + 1).trim());
            }
            reader.close();
        } catch (IOException e) {
            Logger.error(TAG, "IOException: " + e.getMessage());
        }
        return values;
    }
}
