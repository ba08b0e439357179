package com.mivatro.zhenghaoapp.ui.sticky.ui.presentation;

/**
 * Header and footer are built from a layout id, then stuck or freed.
 */
public interface IStickyScrollPresentation 
{
	public void initHeaderView(int layoutId);
	public void freeHeader();
	public void stickHeader(int l);
	
	public void initFooterView(int layoutId);
	public void freeFooter();
	public void stickFooter(int l);
}
