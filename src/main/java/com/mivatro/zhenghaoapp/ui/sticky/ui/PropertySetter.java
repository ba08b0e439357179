/*
 * Sets a view's z translation on Lollipop and later. On older versions a nonzero value instead
 * brings the view to the front and relays out and redraws its parent, and zero does nothing.
 */
package com.mivatro.zhenghaoapp.ui.sticky.ui;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class PropertySetter
{
	public static void setTranslationZ(View view, float value)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			ViewCompat.setTranslationZ(view, value);
		} 
		else 
		{
			if (value != 0) 
			{
				view.bringToFront();
				if (view.getParent() != null) 
				{
					((View)view.getParent()).requestLayout();
					((View)view.getParent()).invalidate();
				}
			}
		}
	}
}
