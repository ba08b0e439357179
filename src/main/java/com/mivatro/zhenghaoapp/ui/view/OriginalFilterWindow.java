/*
 * Shows a full-width popup holding a four-column grid of selectable filter items, built from a
 * list of models that a subclass converts through createFilterEntry. The FilterEntry list in
 * mDatas is shared by the grid adapter, the item click handler and the reset and confirm buttons,
 * so all of them read and change the same selection state. Item 0 behaves as an exclusive
 * catch-all: it starts selected, picking any other item clears it, and clearing the last other
 * item restores it. Confirm turns the selection into an id string for OnFilterConfirmListener and
 * then dismisses the popup.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class OriginalFilterWindow<T> extends PopupWindow {
    /**
     * Column count for the grid; a list of 10 entries lays out as rows of 4, 4 and 2.
     */
    private static final int NUM_OF_COLUMN = 4;
    /**
     * Styling pairs used both by the adapter's binding and by the click handler's direct
     * restyling: the selected drawable and color for chosen items, the other pair for the rest.
     */
    private Drawable textSelected;
    private Drawable textBg;
    private int colorSelected;
    private int colorBg;
    protected Context mContext;

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private TextView tvReset;
    private TextView tvConfirm;
    /**
     * The same list object the adapter holds, so selection changes made here show up whenever the
     * adapter rebinds.
     */
    private List<FilterEntry> mDatas;
    private OnFilterConfirmListener mListener;

    public OriginalFilterWindow(Context context) {
        super(context);
        this.mContext = context;
        initial();
    }

    /**
     * Works only after construction, since tvTitle is looked up in initViews, which the
     * constructor reaches through initial.
     */
    public void setTitleText(String text){
        tvTitle.setText(text);
    }

    /**
     * Loads the styling resources before building the views that use them, then configures the
     * popup: full width, height following its content, never taking focus and reacting to touches
     * outside it.
     */
    private void initial() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.original_filter_layout, null, false);
        initResource();
        initViews(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_popup_window_bg));
        // Not focusable but outside-touchable, so a touch outside the popup dismisses it while the
        // window beneath keeps its focus.
        setFocusable(false);
        setOutsideTouchable(true);
    }

    private void initResource() {
        final Resources r = mContext.getResources();
        textSelected = r.getDrawable(R.drawable.project_show_filter_item_selected);
        textBg = r.getDrawable(R.drawable.project_show_filter_item_bg);
        colorSelected = r.getColor(R.color.white);
        colorBg = r.getColor(R.color.grey);
    }

    private void initViews(View parent) {
        recyclerView = (RecyclerView) parent.findViewById(R.id.original_filter_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,NUM_OF_COLUMN,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list so the grid has an adapter and mDatas is non-null before real
        // data is supplied; no createFilterEntry call happens for it.
        List<T> list = new ArrayList<>();
        setDataResource(list);

        View bottom = parent.findViewById(R.id.original_filter_bottom);
        tvReset = (TextView) bottom.findViewById(R.id.filter_reset);
        // Reset selects item 0 again, clears every other item and rebinds the whole grid.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelected(recyclerView,mDatas);
            }
        });
        tvConfirm = (TextView) bottom.findViewById(R.id.filter_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getParamString returns null when item 0 is selected, so the listener receives
                // null for the catch-all case; the popup closes whether or not a listener is set.
                String ids = getParamString(mDatas);
                if(mListener != null){
                    mListener.onFilterConfirm(ids);
                }
                dismiss();
            }
        });
        tvTitle = (TextView) parent.findViewById(R.id.original_filter_text);
    }

    /**
     * Joins the ids of selected items after index 0 with '&': with ids [0, 5, 7, 9] and items 1
     * and 3 selected, the result is "5&9". A selected item 0 short-circuits to null, and the list
     * must hold at least one entry since index 0 is read first.
     */
    private String getParamString(List<FilterEntry> list){
        StringBuilder builder = new StringBuilder();
        // Tracks whether an id has been written yet, so the separator goes only between ids and
        // never in front of the first.
        boolean emty = true;
        if(list.get(0).isSelected()){
            return null;
        }

        for(int i= 1;i < list.size();i++){
            if(list.get(i).isSelected()){
                if(emty == true){
                    builder.append(list.get(i).getId());
                    emty = false;
                }else{
                    builder.append("&" + list.get(i).getId());
                }
            }
        }

        return builder.toString();
    }

    /**
     * Replaces the data and installs a fresh adapter bound to the new list; the click callback
     * reads the field mDatas at click time, so it works on the list of the latest call.
     */
    void setDataResource(List<T> list) {
        mDatas = transformList(list);
        GridAdapter adapter = new GridAdapter(mContext,mDatas);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                itemClick(recyclerView,mDatas,view);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 将实体类转为FilterEntry对象
     *
     * @param list 需要转换的实体类集合
     * @return FilterEntry对象集合
     */
    private List<FilterEntry> transformList(List<T> list) {
        List<FilterEntry> result = new ArrayList<>();
        for (T element : list) {
            result.add(createFilterEntry(element));
        }
        // Preselects item 0 so the catch-all is active after every data load; an empty input
        // yields an empty list with nothing selected.
        if (!result.isEmpty()) {
            result.get(0).setSelected(true);
        }
        return result;
    }

    /**
     * 需要子类根据不用的实体类中的属性，创建对应的FilterEntry
     * @param modle 实体类
     * @return 对应的FilterEntry
     */
    abstract FilterEntry createFilterEntry(T modle);

    /**
     * One grid item: id feeds the confirm string, content is the text the adapter shows, and
     * isSelected drives both the styling and the confirm result.
     */
    static class FilterEntry{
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

        public void setSelected(boolean selected) {
            isSelected = selected;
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

    /**
     * Works out the clicked position from the item view. Example starting from [0 selected, 1, 2]:
     * clicking 1 selects it and clears item 0, giving [0, 1 selected, 2]; clicking 1 again clears
     * it, nothing is left selected, so item 0 is selected again. Item 0 and the clicked item are
     * restyled directly through their view holders instead of rebinding the grid.
     */
    private void itemClick(RecyclerView recyclerView,List<FilterEntry> dataList,View view){
        int position = recyclerView.getChildAdapterPosition(view);
        if(position == 0){
            resetSelected(recyclerView,dataList);
        }else{
            FilterEntry entry = dataList.get(position);
            entry.setSelected(!entry.isSelected());
            if(dataList.get(0).isSelected()){
                dataList.get(0).setSelected(false);
                GridAdapter.InnerViewHolder cancle = (GridAdapter.InnerViewHolder) recyclerView.findViewHolderForLayoutPosition(0);
                cancle.textView.setBackgroundDrawable(textBg);
                cancle.textView.setTextColor(colorBg);
            }else{
                // Item 0 is known to be unselected here, so hasSelected in effect checks whether
                // any other item is still selected.
                if(!hasSelected(dataList)){
                    dataList.get(0).setSelected(true);
                    GridAdapter.InnerViewHolder selectHolder = (GridAdapter.InnerViewHolder) recyclerView.findViewHolderForLayoutPosition(0);
                    selectHolder.textView.setBackgroundDrawable(textSelected);
                    selectHolder.textView.setTextColor(colorSelected);
                }
            }
            GridAdapter.InnerViewHolder viewHolder = (GridAdapter.InnerViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
            displaySelected(viewHolder.textView,entry.isSelected());
        }
    }

    private boolean hasSelected(List<FilterEntry> list){
        for(FilterEntry entry :list){
            if(entry.isSelected()){
                return true;
            }
        }
        return false;
    }

    private void displaySelected(TextView text,boolean selected){
        if(selected){
            text.setBackgroundDrawable(textSelected);
            text.setTextColor(colorSelected);
        }else{
            text.setBackgroundDrawable(textBg);
            text.setTextColor(colorBg);
        }
    }

    /**
     * Unlike itemClick, rebinds the whole grid because any number of items may change style; index
     * 0 is read first, so the list must not be empty.
     */
    private void resetSelected(RecyclerView recyclerView,List<FilterEntry> dataList){
        dataList.get(0).setSelected(true);

        for(int i = 1 ; i<dataList.size();i++){
            dataList.get(i).setSelected(false);
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * A non-static inner class so binding can use the outer window's drawables and colors. The
     * adapter itself is the click listener on every item view and forwards the tapped view, from
     * which itemClick derives the position.
     */
    class GridAdapter extends RecyclerView.Adapter<GridAdapter.InnerViewHolder> implements View.OnClickListener {
        private Context mContext;
        private List<FilterEntry> datas;
        private OnItemClickListener mOnItemClickListener;

        public GridAdapter(Context context,List<FilterEntry> list){
            mContext = context;
            this.datas = list;
        }

        public void setOnItemClickListener(OnItemClickListener listener){
            mOnItemClickListener = listener;
        }

        @Override
        public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.original_filter_item_layout,parent,false);
            InnerViewHolder holder = new InnerViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(InnerViewHolder holder, int position) {
            holder.textView.setText(datas.get(position).getContent());
            // Styles from the entry's current flag, so a rebind after a reset or a scroll restores
            // the right look.
            if(datas.get(position).isSelected()){
                holder.textView.setBackgroundDrawable(textSelected);
                holder.textView.setTextColor(colorSelected);
            }else{
                holder.textView.setBackgroundDrawable(textBg);
                holder.textView.setTextColor(colorBg);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps on items do nothing.
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v);
            }
        }

        class InnerViewHolder extends RecyclerView.ViewHolder{
            TextView textView;
            public InnerViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.original_filter_item_text);
            }
        }
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        mListener = listener;
    }

    /**
     * ids is the '&'-joined id string, an empty string when nothing past entry 0 is selected, or
     * null when entry 0 is selected.
     */
    public interface OnFilterConfirmListener{
        void onFilterConfirm(String ids);
    }
}
