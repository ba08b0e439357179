package com.mivatro.zhenghaoapp.ui.sticky.ui.presentation;

/**
 * Header and footer are found by their view id, then stuck or freed.
 */
public interface IStickyScrollPresentation 
{
	public void initHeaderView(int viewId);
	public void freeHeader();
	public void stickHeader(int translationY);
	
	public void initFooterView(int viewId);
	public void freeFooter();
	public void stickFooter(int translationY);
}
