/*
 * Contract for supplying the screen height and width as integers.
 */
package com.mivatro.zhenghaoapp.ui.sticky.provider.interfaces;

public interface IScreenInfoProvider 
{
	public int getScreenHeight();
	public int getScreenWidth();
}
