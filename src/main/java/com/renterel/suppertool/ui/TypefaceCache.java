/*
 * Loads each named font from assets/fonts once and keeps it in a static map shared across the
 * process.
 */
package com.renterel.suppertool.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache
{
	private static HashMap<String, Typeface> typefaces = new HashMap<>();

	public static Typeface getTypeface(Context ctx, String rsName)
	{
		if (!typefaces.containsKey(rsName))
		{
			try
			{
				Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + rsName);
				typefaces.put(rsName, typeface);
			}
			catch (Exception e)
			{
				// A failed load is printed and not cached, so this call returns null and the next
				// call retries the load.
				e.printStackTrace();
			}
		}
		return typefaces.get(rsName);
	}
}
