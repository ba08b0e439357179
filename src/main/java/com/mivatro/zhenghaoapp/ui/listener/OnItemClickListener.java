package com.mivatro.zhenghaoapp.ui.listener;

import android.view.View;

/**
 * Row click of a RecyclerView adapter;
 * view is the clicked row, from which the adapter position is looked up.
 */
public interface OnItemClickListener {
    void onItemClick(View view);
}
