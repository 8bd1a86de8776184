/*
 * A text view that applies the Roboto-Regular.ttf asset font in each of its three constructors. It
 * fetches the font through TypefaceCache, so instances reuse one loaded Typeface.
 */
package com.renterel.suppertool.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoTextView extends AppCompatTextView
{
	public RobotoTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setTypeface(TypefaceCache.getTypeface(context, "Roboto-Regular.ttf"));
	}

	public RobotoTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// All three constructors set the same font, so the widget looks the same whether it is
		// inflated from XML or created in code.
		setTypeface(TypefaceCache.getTypeface(context, "Roboto-Regular.ttf"));
	}

	public RobotoTextView(Context context)
	{
		super(context);
		setTypeface(TypefaceCache.getTypeface(context, "Roboto-Regular.ttf"));
	}
}
