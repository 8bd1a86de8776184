/*
 * Reports device memory in kilobytes from two sources: the activity manager's available-memory
 * figure and the MemTotal entry of /proc/meminfo. One shared instance is made on the first
 * getInstance call; it keeps no state, so the two methods can be called in any order.
 */
package com.renterel.suppertool.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.renterel.suppertool.util.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryReader {

    private static final String TAG = "MemoryReader";
    private static MemoryReader instance;

    public static MemoryReader getInstance() {
        if (instance == null) {
            instance = new MemoryReader();
        }

        return instance;
    }

    public long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(memInfo);
        // availMem is in bytes, so dividing by 1024 gives kilobytes, e.g. 2097152 bytes becomes
        // 2048.
        return memInfo.availMem / 1024;
    }

    public long getTotalMemory() {
        String memTotal = "";
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("MemTotal"))
                    memTotal = line.split(":")[1].trim();
            }
            reader.close();
            // After the colon split the text looks like "3891234 kB"; splitting on the space keeps
            // just the number, already in kilobytes.
            memTotal = memTotal.split(" ")[0].trim();
            Logger.debug(TAG, "memTotal: " + memTotal);
            return Long.parseLong(memTotal);
        } catch (IOException e) {
            Logger.error(TAG, "IOException: " + e.getMessage());
        }
        // Reached only when reading the file fails, so 0 stands for an unknown total.
        return 0;
    }
}
