package com.renterel.suppertool.utils;

/**
 * Parallel tables: entry i of indices, unitNameIds and unitValueIds belong together. All three
 * hold eight entries.
 */
public class UnitConstants {

	private static final String TAG = "UnitConstants";

	// Scale tables data
	public static final class UnitTables {
		public static final int[] indices = { 1, 2, 3, 4, 5, 6, 7, 8 };
		public static final int[] unitNameIds = { 2131492923,
				2131492966, 2131492969, 2131492970,
				2131492896, 2131492920, 2131492985,
				2131492905 };
		public static final int[] unitValueIds = { 2131165287,
				2131165297, 2131165294,
				2131165300, 2131165283,
				2131165292, 2131165303,
				2131165285 };
	}
}
