/*
 * Callback for scroll offset changes, given new and old positions, and for scroll stop state.
 */
package com.mivatro.zhenghaoapp.ui.sticky.ui.interfaces;

public interface IScrollViewListener
{
	public void onScrollChanged(int l,int t,int oldl,int oldt);
	
	public void onScrollStopped(boolean isStopped);
}
