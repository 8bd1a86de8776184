/*
 * Holds one Glide RequestOptions with a placeholder drawable. It is built once in the private
 * constructor and shared through a synchronized getInstance.
 */
package com.renterel.suppertool.utils;

import com.renterel.suppertool.R;

public class BackgroundOptions {
    private static BackgroundOptions instance;
    private com.bumptech.glide.request.RequestOptions options;

    private BackgroundOptions() {
        initOptions();
    }

    public synchronized static BackgroundOptions getInstance() {
        if (instance == null) {
            instance = new BackgroundOptions();
        }
        return instance;
    }

    private void initOptions() {
        options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.ic_pattern_carbon_fiber_dark);
    }

    public com.bumptech.glide.request.RequestOptions getOptions() {
        return options;
    }
}
