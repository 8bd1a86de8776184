/*
 * Parses /proc/cpuinfo as "name : value" lines into lists kept under four fixed names, and each
 * public method does its own fresh read of the file. The core count is the number of processor
 * lines. The name falls back through three keys to Build.HARDWARE.
 */
package com.renterel.suppertool.memory;

import android.content.Context;
import android.os.Build;

import com.renterel.suppertool.util.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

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
        // The file is read on every call. An empty list, not null, comes back when the file has no
        // processor line or can't be read.
        return readValues().get("processor");
    }

    /**
     * The first of "model name" (x86), "Hardware" or "Processor" (Arm), else Build.HARDWARE.
     */
    public String getCpuName() {
        HashMap<String, ArrayList<String>> values = readValues();
        for (String key : new String[]{"model name", "Hardware", "Processor"}) {
            // Keys are tried in this order, so a file with both "model name" and "Hardware" yields
            // the first "model name" value.
            if (!values.get(key).isEmpty())
                return values.get(key).get(0);
        }
        return Build.HARDWARE;
    }

    public int getCoreCount() {
        return getCpuList().size();
    }

    // One read of the file: the values of each line by its exact name before ':' ("processor" is
    // not "Processor"); the names asked for above are always present.
    private HashMap<String, ArrayList<String>> readValues() {
        HashMap<String, ArrayList<String>> values = new HashMap<>();
        for (String key : new String[]{"processor", "model name", "Hardware", "Processor"})
            values.put(key, new ArrayList<String>());
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                // colon > 0 skips lines with no colon and lines that start with one. A trimmed
                // name outside the four keys gets null and its line is dropped. For example,
                // "processor : 3" adds "3" to the processor list.
                int colon = line.indexOf(':');
                ArrayList<String> list = colon > 0 ? values.get(line.substring(0, colon).trim()) : null;
                if (list != null)
                    list.add(line.substring(colon + 1).trim());
            }
            reader.close();
        } catch (IOException e) {
            // On a read failure the lists filled so far are returned, possibly empty.
            Logger.error(TAG, "IOException: " + e.getMessage());
        }
        return values;
    }
}
