/*
 * Checks camera and flash features through PackageManager and switches the torch on a legacy
 * Camera supplied by the caller. The caller opens and owns the Camera and its Parameters. This
 * class only sets the flash mode and starts or stops the preview.
 */
package com.renterel.suppertool.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;

public class FlashHelper {

	private static FlashHelper instance;
	private Context context;
	private Resources resources;
	private PackageManager packageManager;

	public FlashHelper(Context context) {
		this.context = context;
		resources = this.context.getResources();
		packageManager = this.context.getPackageManager();
	}

	public static FlashHelper getInstance(Context context) {
		if (instance == null) {
			instance = new FlashHelper(context);
		}
		return instance;
	}

	/**
	 * Sets torch mode before starting the preview. Unlike turnOffFlash, it has no null check on
	 * camera.
	 */
	public void turnOnFlash(Camera camera, Camera.Parameters parameters) {
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		camera.startPreview();
	}

	/**
	 * True only when the device reports both a camera and a camera flash.
	 */
	public boolean hasFlash() {
		boolean result = false;
		if (hasCamera()) {
			if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
				result = true;
			else
				result = false;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * A null camera makes this a no-op; otherwise flash is turned off and the preview stopped.
	 */
	public void turnOffFlash(Camera camera, Camera.Parameters parameters) {
		if (camera != null) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
			camera.stopPreview();
		}
	}

	public boolean hasCamera() {
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		}
		return false;
	}
}
