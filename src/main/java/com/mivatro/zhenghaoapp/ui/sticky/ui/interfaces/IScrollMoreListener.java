/*
 * Callback whose single scrollMore method receives a StickyScrollView.CheckLoadMoreListener.
 */
package com.mivatro.zhenghaoapp.ui.sticky.ui.interfaces;

import com.mivatro.zhenghaoapp.ui.sticky.ui.StickyScrollView;

public interface IScrollMoreListener {
	public void scrollMore(StickyScrollView.CheckLoadMoreListener l);
}
