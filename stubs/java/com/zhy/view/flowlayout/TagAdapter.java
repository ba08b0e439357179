package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the flow layout library's TagAdapter (com.zhy.view.flowlayout, not served by any
 * registry): supplies one view per item to a TagFlowLayout and tells it to rebuild when the
 * backing list changes.
 */
public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private final List<TagFlowLayout> mObservers = new ArrayList<>();

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds every TagFlowLayout showing this adapter from the current list. */
    public void notifyDataChanged() {
        for (TagFlowLayout layout : new ArrayList<>(mObservers)) {
            layout.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        if (!mObservers.contains(layout)) mObservers.add(layout);
    }

    void detach(TagFlowLayout layout) {
        mObservers.remove(layout);
    }
}
