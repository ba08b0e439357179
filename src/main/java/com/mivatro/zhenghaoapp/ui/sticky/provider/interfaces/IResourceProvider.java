/*
 * Contract for looking up a resource id by styleable index, plus recycle.
 */
package com.mivatro.zhenghaoapp.ui.sticky.provider.interfaces;

import android.support.annotation.StyleableRes;

public interface IResourceProvider 
{
	public int getResourceId(@StyleableRes int index);
	public void recycle();
}
