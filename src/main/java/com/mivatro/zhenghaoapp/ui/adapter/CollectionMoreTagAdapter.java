/*
 * Renders a list of tag strings as a single-choice list, tracking the chosen index in
 * currentSelect, which starts at 0. Binding paints the selected tag white and disables its root,
 * and paints other tags black and enabled. A click reports the change to the
 * OnCheckChangedListener, stores the new index and redraws every item so the old selection loses
 * its highlight.
 */
package com.mivatro.zhenghaoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivatro.zhenghaoapp.R;

import java.util.ArrayList;

public class CollectionMoreTagAdapter extends RecyclerView.Adapter<CollectionMoreTagAdapter.CollectionTagHolder>{

    private ArrayList<String> list;
    private Context mContext;
    private LayoutInflater mInflater;
    private int currentSelect = 0;
    private OnCheckChangedListener mListener;

    public CollectionMoreTagAdapter(ArrayList<String> list,
                                    Context context, OnCheckChangedListener listener) {
        this.list = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public CollectionTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_collection_tag, parent, false);
        return new CollectionTagHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionTagHolder holder, final int position) {
        holder.tagText.setText(list.get(position));
        holder.tagText.setTextColor(position == currentSelect ? Color.WHITE : Color.BLACK);
        holder.rootView.setEnabled(position == currentSelect ? false : true);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    if (currentSelect != position) {
                        mListener.onCheckChange(position);
                    } else {
                        mListener.onNoChange();
                    }
                }
                // Updated even when no listener is set, so selection still works without
                // callbacks.
                currentSelect = position;
                // A full refresh is needed because both the previous and the new selection change
                // colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards for the highlight to move.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    class CollectionTagHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.collection_tag_root)
        RelativeLayout rootView;
        @Bind(R.id.collection_tag_text)
        TextView tagText;

        public CollectionTagHolder(View itemView) {
            super(itemView);
            // Fills rootView and tagText from the item view through ButterKnife.
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * onCheckChange receives the newly chosen index; onNoChange is called when the clicked tag is
     * already the selected one.
     */
    public interface OnCheckChangedListener{
        void onCheckChange(int index);
        void onNoChange();
    }
}
