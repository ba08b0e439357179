/*
 * An inline filter panel with a title, a fold icon and a TagFlowLayout of FilterEntry tags, where
 * entry 0 acts as the "all" choice. Taps go from the flow layout to itemClick, which toggles the
 * tapped entry. It clears entry 0 once another entry is chosen and sets it again when none is
 * left, restyling the cached first tag directly. Callers add entries with setDataSource and read
 * the choice back as an id string or a text string, both null while entry 0 is selected. The fold
 * icon animates the flow layout's height between its first measured height and a collapsed
 * dimension.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.FilterEntry;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterLayout extends LinearLayout {

    private Context mContext;
    private TextView tvTitle;
    private ImageView ivFolder;
    private TagFlowLayout mFlowLayout;
    /**
     * Built over mDatas. Selection flags are changed on the list's entries in place, and
     * notifyDataChanged is what makes the tags redraw from them.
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
    private boolean isFolder;
    // 是否显示折叠
    private int originalHeight;

    // 原来的高度

    public BaseFilterLayout(Context context) {
        this(context, null);
    }

    public BaseFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFilterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initial(context);
    }

    private void initial(Context context) {
        mContext = context;
        // With attachToRoot true the layout's children are added to this view and this view is
        // returned, so the lookups in initViews search this panel.
        View view = LayoutInflater.from(mContext).inflate(R.layout.project_filter_window_layout, this, true);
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

    private void initViews(View view) {
        tvTitle = (TextView) view.findViewById(R.id.original_filter_text);
        ivFolder = (ImageView) view.findViewById(R.id.project_filter_folder);
        ivFolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the fold icon flips between collapsed and expanded.
                setFolder();
            }
        });
        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.base_filter_window_fl);
        mDatas = new ArrayList<FilterEntry>();
        mAdapter = new TagAdapter<FilterEntry>(mDatas) {
            @Override
            public View getView(FlowLayout parent, int position, FilterEntry t) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.base_filter_item_layout, null, false);
                TextView textView = (TextView) view.findViewById(R.id.base_filter_item_text);
                textView.setText(t.getContent());
                // Entry 0's text view is kept so itemClick can restyle it without a rebind. Every
                // bind draws it as its flag says.
                if (position == 0) {
                    firstView = textView;
                    firstView.setBackgroundDrawable(t.isSelected() ? textSelected : textBg);
                    firstView.setTextColor(t.isSelected() ? colorSelected : colorBg);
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
     * 折叠筛选器
     */
    public void setFolder() {
        // isFolder starts false, so the first call collapses and the next expands.
        isFolder = !isFolder;
        // The full height is read only while it is still zero. It is therefore taken on the first
        // call, before any collapse, and reused afterwards. If the flow layout had not been
        // measured yet, the zero reading is tried again on the next call.
        if (originalHeight == 0) {
            originalHeight = mFlowLayout.getMeasuredHeight();
        }
        // 需要折叠的高度
        int mSaveHeight = mContext.getResources().getDimensionPixelSize(R.dimen.project_show_filter_hide_height);
        ValueAnimator valueAnimator = null;

        // 按照从高到低 或者 从低到高的顺序
        if (isFolder) {
            ivFolder.setImageResource(R.drawable.pull_down);
            // For example, with a first measured height of 300 px and a collapsed dimension of 120
            // px, folding animates 300 to 120 and unfolding 120 to 300.
            valueAnimator = ValueAnimator.ofInt(originalHeight, mSaveHeight);
        } else {
            ivFolder.setImageResource(R.drawable.pull_up);
            valueAnimator = ValueAnimator.ofInt(mSaveHeight, originalHeight);
        }
        // 增加监听器
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 获取当前高度
                int currentHeight = (Integer) valueAnimator.getAnimatedValue();
                // Each frame writes the animated value into the flow layout's LayoutParams height,
                // and setLayoutParams makes the new height take effect.
                ViewGroup.LayoutParams layoutParams = mFlowLayout.getLayoutParams();
                layoutParams.height = currentHeight;
                mFlowLayout.setLayoutParams(layoutParams);
            }
        });
        // Every call builds and starts a fresh animator lasting 500 ms.
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * item点击事件.
     *
     * @param position
     */
    private void itemClick(int position) {
        // Tapping entry 0 always goes through resetSelected, which selects it and clears every
        // other entry, even when it was already selected.
        if (position == 0) {
            resetSelected();
            return;
        }
        // With entries [all, A, B] and only all selected, tapping A sets A and then clears all.
        // Tapping A again clears A, and since hasSelected then finds nothing, all is set again.
        FilterEntry entry = mDatas.get(position);
        entry.setSelected(!entry.isSelected());
        // Entry 0 is restyled through the cached firstView rather than by notifyDataChanged, so
        // the other tags are not rebound on this path.
        if (mDatas.get(0).isSelected()) {
            // 如果原来的点击变为了未点击
            mDatas.get(0).setSelected(false);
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
     * 重置为默认的选择,
     */
    public void resetSelected() {
        // Needs at least one entry, since get(0) throws IndexOutOfBoundsException on an empty
        // list. The rebind that follows draws tag 0 from its now-true flag.
        mDatas.get(0).setSelected(true);
        // 仅仅设置第一个存在true
        for (int i = 1; i < mDatas.size(); i++) {
            mDatas.get(i).setSelected(false);
        }
        mAdapter.notifyDataChanged();
    }

    /**
     * 判断List中是否还有为true的select
     *
     * @param list
     * @return true, 存在true, , false, 不存在true.
     */
    private boolean hasSelected(List<FilterEntry> list) {
        // Stops at the first selected entry; an empty list gives false.
        boolean isTrue = false;
        for (FilterEntry i : list) {
            if (i.isSelected()) {
                isTrue = true;
                break;
            }
        }
        return isTrue;
    }

    /**
     * 设置标题文字.
     * @param title
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置数据源
     * @param datas
     */
    public void setDataSource(List<FilterEntry> datas) {
        // Appends to the entries already held instead of replacing them, and keeps each entry's
        // flag as given. If no entry comes in selected, entry 0 stays unselected and
        // getFilterString returns an empty string rather than null.
        mDatas.addAll(datas);
        mAdapter.notifyDataChanged();
    }

    /**
     * 获取已经选择的id字符串
     * @return String 有以下两种情况 1. null , 默认的“全部”被选择.
     * 2. 具体的id拼成的字符串, 默认的“全部”被未选择.
     */
    public String getFilterString() {
        return getParamString(mDatas);
    }

    /**
     * 获取城市列表的选中的名称
     * @return
     */
    public String getFilterStringCity() {
        return getParamStringCity(mDatas);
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

        // Only entries after index 0 contribute their ids. For example, ids 12 and 5 selected at
        // positions 1 and 3 give "12&5".
        if (list.isEmpty() || list.get(0).isSelected()) {
            // 如果为空,则直接返回
            return null;
        }
        // "全部" 将一个字符串进行转化
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                // isFirst keeps a separator off the front, so "&" appears only between ids.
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
     * Walks the list like getParamString but joins each selected entry's display text, so texts
     * "A" and "B" give "A&B". It returns null under the same conditions.
     */
    private String getParamStringCity(List<FilterEntry> list) {
        StringBuilder str = new StringBuilder();
        String mReson = null;
        boolean isFirst = true;

        if (list.isEmpty() || list.get(0).isSelected()) {
            // 如果为空,则直接返回
            return null;
        }
        // "全部" 将一个字符串进行转化
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                if (isFirst) {
                    str.append(list.get(i).getContent());
                    isFirst = false;
                } else {
                    str.append("&" + list.get(i).getContent());
                }
            }
        }
        mReson = str.toString();
        return mReson;
    }

}
