package com.renterel.suppertool.utils;

import com.renterel.suppertool.R;

/**
 * Parallel tables of the home grid's tiles: entry i of tileIds, labelIds and iconIds belong
 * together. All three hold eight entries.
 */
public class UnitConstants {

	private static final String TAG = "UnitConstants";

	// Home grid tiles: the tile id, its label and its icon
	public static final class UnitTables {
		public static final int[] tileIds = { 1, 2, 3, 4, 5, 6, 7, 8 };
		public static final int[] labelIds = { R.string.flash_light,
				R.string.screen_light, R.string.sound_profile, R.string.volume,
				R.string.qr_code_scan_activity, R.string.device_info, R.string.unit_convert,
				R.string.compass };
		public static final int[] iconIds = { R.drawable.ic_tile_flashlight,
				R.drawable.ic_tile_screen_light, R.drawable.ic_tile_sound_profile,
				R.drawable.ic_tile_volume, R.drawable.ic_tile_scanner,
				R.drawable.ic_tile_device_info, R.drawable.ic_tile_unit_convert,
				R.drawable.ic_tile_compass };
	}
}
