/*
 * A popup filter built on FilterWindow that turns caller data of type T into FilterEntry tags
 * through the subclass's createFilterEntry and shows them in a TagFlowLayout under a title. Entry
 * 0 is the "all" choice. setDataResource replaces the entries and selects entry 0. itemClick
 * toggles the tapped entry and moves the selection off or back onto entry 0. resetClick restores
 * entry 0 alone. confirmClick joins the selected ids, or yields null for "all", hands them to the
 * OnFilterConfirmListener if one is set, and dismisses the window.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选器的基类, 子类实现 createFilterEntry() 将数据转化为筛选项.
 */
abstract public class BaseFilterWindow<T> extends FilterWindow {

    /**
     * Protected so subclasses can reach the context, for example when building entries.
     */
    protected Context mContext;

    private TagFlowLayout mFlowLayout;
    // 标题的文字字符串
    private TextView tvTitle;
    /**
     * Built over mDatas. Entries are changed in place, and notifyDataChanged redraws the tags from
     * them.
     */
    private TagAdapter<FilterEntry> mAdapter;
    // 适配器
    private List<FilterEntry> mDatas;
    // 全部的数据.

    private TextView firstView;
    // 用来控制第一个视图的显示
    private Drawable textBg;
    private Drawable textSelected;
    // 选中和未选中的背景
    private int colorBg;
    private int colorSelected;
    // 字体颜色

    // ====================================================

    private OnFilterConfirmListener mListener;


    public BaseFilterWindow(Context context) {
        super(context);
        // mContext must be set before initial, which inflates and loads resources through it.
        this.mContext = context;

        initial();
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * 加载整个的视图
     */
    private void initial() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into mParent, inherited from FilterWindow, with attachToRoot true. view is then
        // that container, so initViews searches it.
        View view = inflater.inflate(R.layout.base_filter_window_layout, mParent, true);

        initResource();
        initViews(view);
    }

    /**
     * 获取选中的背景颜色和字体颜色
     */
    private void initResource() {
        Resources resources = mContext.getResources();
        textSelected = resources.getDrawable(R.drawable.project_show_filter_item_select);
        textBg = resources.getDrawable(R.drawable.project_show_filter_item_bg);
        colorSelected = resources.getColor(R.color.white);
        colorBg = resources.getColor(R.color.grey);
    }

    /**
     * 初始化控件
     *
     * @param view 视图的根节点
     */
    private void initViews(View view) {
        tvTitle = (TextView) view.findViewById(R.id.original_filter_text);
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.base_filter_window_fl);

        mDatas = new ArrayList<FilterEntry>();

        mAdapter = new TagAdapter<BaseFilterWindow.FilterEntry>(mDatas) {
            @Override
            public View getView(FlowLayout parent, int position, FilterEntry t) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.base_filter_item_layout, null, false);
                TextView textView = (TextView) view.findViewById(R.id.base_filter_item_text);

                textView.setText(t.getContent());
                // Tag 0 is drawn selected on every bind. The class's own rebinds come from
                // setDataResource and resetSelected, and both set entry 0's flag to true first.
                if (position == 0) {
                    firstView = textView;
                    firstView.setBackgroundDrawable(textSelected);
                    firstView.setTextColor(colorSelected);
                }
                return view;
            }
        };

        mFlowLayout.setAdapter(mAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                itemClick(position);

                return true;
            }
        });
    }


    /**
     * 根据List获取其中已经的id 拼成的字符串
     *
     * @param list
     * @return
     */
    private String getParamString(List<FilterEntry> list) {
        StringBuilder str = new StringBuilder();
        String mReson = null;
        boolean isFirst = true;

        // Null means "all" is selected, as it is while there are no entries. Otherwise the ids
        // after entry 0 are joined by "&", so ids 3 and 7 give "3&7".
        if (list.isEmpty() || list.get(0).isSelected()) {
            return null;
        }

        // "全部" 将一个字符串进行转化
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                if (isFirst) {
                    str.append(list.get(i).getId());
                    isFirst = false;
                } else {
                    str.append("&" + list.get(i).getId());
                }
            }
        }
        mReson = str.toString();
        return mReson;
    }

    /**
     * 设置数据源.
     *
     * @param t
     */
    public void setDataResource(List<T> t) {
        // Replaces the previous entries rather than appending to them.
        mDatas.clear();
        mDatas.addAll(transformList(t));
        mAdapter.notifyDataChanged();
    }

    /**
     * 将数据进行一下转化
     *
     * @param t 数据源
     * @return
     */
    private List<FilterEntry> transformList(List<T> t) {
        // An empty input gives an empty list with nothing selected. resetSelected's get(0) then
        // has no entry to read, so it needs at least one.
        List<FilterEntry> list = new ArrayList<FilterEntry>();
        for (T i : t) {
            list.add(createFilterEntry(i));
        }
        if (!list.isEmpty()) {
            // Entry 0 becomes "all" whatever createFilterEntry set for it; the other entries keep
            // the flags they were created with.
            list.get(0).setSelected(true);
        }
        return list;
    }

    /**
     * 创建FilterEntry, 简化子类的负担
     *
     * @param t 底层的模型数据
     * @return
     */
    abstract FilterEntry createFilterEntry(T t);

    /**
     * item点击事件.
     *
     * @param position
     */
    private void itemClick(int position) {
        // With entries [all, X] and only all selected, tapping X selects X and clears all. Tapping
        // X again leaves nothing selected, so all is set back.
        if (position == 0) {
            resetSelected();
            return;
        }
        FilterEntry entry = mDatas.get(position);
        entry.setSelected(!entry.isSelected());
        if (mDatas.get(0).isSelected()) {
            // 如果原来的点击变为了未点击
            mDatas.get(0).setSelected(false);
            // Restyles tag 0 directly through firstView, without a rebind.
            firstView.setBackgroundDrawable(textBg);
            firstView.setTextColor(colorBg);
        } else {
            // 如果原来未点击变为了点击,则判断有没有其他选择，如果有其他选择，则不变，没有,则变为原来的那个
            if (!hasSelected(mDatas)) {
                mDatas.get(0).setSelected(true);
                firstView.setBackgroundDrawable(textSelected);
                firstView.setTextColor(colorSelected);
            }
        }

    }

    /**
     * 判断List中是否还有为true的select
     *
     * @param list
     * @return true, 存在true, , false, 不存在true.
     */
    private boolean hasSelected(List<FilterEntry> list) {
        // Returns on the first selected entry; an empty list gives false.
        boolean isTrue = false;
        for (FilterEntry i : list) {
            if (i.isSelected()) {
                isTrue = true;
                break;
            }
        }
        return isTrue;
    }
    // =============重写FilterWindow的方法==============

    @Override
    public void resetClick() {
        // The reset button restores "all" alone and rebinds the tags.
        resetSelected();
    }

    @Override
    public void confirmClick() {
        // ids is null while entry 0 is selected, and the listener receives that null unchanged.
        String ids = getParamString(mDatas);
        if (mListener != null) {
            mListener.onFilterConfirm(ids);
        }
        // The window is dismissed whether or not a listener is set.
        dismiss();
    }


    /**
     * 重置为默认的选择,
     */
    private void resetSelected() {
        // Requires at least one entry, since get(0) throws IndexOutOfBoundsException on an empty
        // list.
        mDatas.get(0).setSelected(true);
        // 仅仅设置第一个存在true
        for (int i = 1; i < mDatas.size(); i++) {
            mDatas.get(i).setSelected(false);
        }
        mAdapter.notifyDataChanged();
    }


    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        mListener = listener;
    }

    /**
     * ids is null for "all"; otherwise it holds the selected ids after entry 0, joined by "&".
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(String ids);
    }

    /**
     * Package-private tag model. id feeds the confirm string, content is the tag text, and
     * isSelected is the flag that itemClick and resetSelected change. step is held and exposed
     * through its accessors.
     */
    static class FilterEntry {
        private long id;

        private String content;

        private long step;

        private boolean isSelected;

        public FilterEntry(long id, String content, long step, boolean isSelected) {
            this.id = id;
            this.content = content;
            this.step = step;
            this.isSelected = isSelected;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getStep() {
            return step;
        }

        public void setStep(long step) {
            this.step = step;
        }

    }
}
