/*
 * Shows a grid of picked or already-uploaded images with a trailing add tile, capped at mLimit
 * entries. getItemCount appends the tile whenever datas holds fewer than mLimit models, and
 * onBindViewHolder treats the position equal to datas.size() as that tile, forwarding its clicks
 * to the AddImageListener. Other positions show either a local ImageItem through the ImagePicker's
 * loader or a remote path through Glide. Their minus icon removes the model from the shared datas
 * list in place. setImagePicker must be called before local items are bound, and the Context must
 * be an Activity for them.
 */
package com.mivatro.zhenghaoapp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.model.ImageModel;
import com.mivatro.zhenghaoapp.ui.listener.AddImageListener;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.InnerViewHolder> {

    private Context mContext;
    private List<ImageModel> datas;
    private int mLimit;
    private AddImageListener mListener;
    /**
     * Zero means the default album item layout; only the five-argument constructor sets another
     * value.
     */
    private int mItemLayout;
    /**
     * Read only for its width, which sizes local thumbnails.
     */
    private RecyclerView mRecyclerView;
    private ImagePicker mImagePicker;

    /**
     * Leaves mItemLayout at zero, so onCreateViewHolder inflates album_item_layout.
     */
    public AlbumAdapter(Context context, List<ImageModel> datas,
                        RecyclerView recyclerView, int limit) {
        mContext = context;
        this.datas = datas;
        mRecyclerView = recyclerView;
        mLimit = limit;
    }

    public AlbumAdapter(Context context, List<ImageModel> datas,
                        RecyclerView recyclerView, int limit, int layout) {
        mContext = context;
        this.datas = datas;
        mRecyclerView = recyclerView;
        mLimit = limit;
        mItemLayout = layout;

    }
    public void setImagePicker(ImagePicker imagePicker) {
        mImagePicker = imagePicker;
    }

    public void addImageLisener(AddImageListener lisener) {
        mListener = lisener;
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (mItemLayout == 0) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.album_item_layout,
                    parent, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(mItemLayout, parent, false);
        }
        return new InnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, final int position) {
        // With limit 9 and 4 models, getItemCount is 5 and position 4 lands here as the add tile.
        if (position == datas.size()) {
            holder.imageView.setImageResource(R.drawable.release_talent_upload);
            // Hides the remove icon on the tile; the else branch turns it back on because holders
            // are recycled between the tile and images.
            holder.ivMinus.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.addImage();
                    }
                }
            });

        } else {
            holder.ivMinus.setVisibility(View.VISIBLE);
            if (null != datas.get(position).getImageItem()) {
                // Square target a third of the list width, e.g. a list 1080 px wide gives 360 by
                // 360.
                int size = mRecyclerView.getWidth()/3;
                mImagePicker.getImageLoader().displayImage((Activity)mContext, datas.get(position).getImageItem().path, holder.imageView,size,size);
            } else {
                // Models without a local ImageItem are treated as uploaded: their url is appended
                // to a fixed base address.
                Glide.with(mContext.getApplicationContext())
                        .load("https://images.example/" + datas.get(position).getUrl())
                        .into(holder.imageView);
            }

            // An empty listener still replaces the add-image listener that a recycled tile holder
            // would otherwise keep.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding the items that follow refreshes their captured positions. Dropping
                    // below mLimit brings the add tile back through getItemCount, so it is
                    // reported as inserted.
                    datas.remove(position);
                    notifyItemRemoved(position);
                    // Example with limit 9: removing one of 9 leaves 8, equal to mLimit - 1, so
                    // the tile now at index 8 is announced.
                    if (datas.size() == mLimit - 1) {
                        notifyItemInserted(datas.size());
                    }
                    notifyItemRangeChanged(position, datas.size());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // At or above mLimit the tile disappears; with limit 3, sizes 0, 1, 2 and 3 give 1, 2, 3
        // and 3 items.
        return datas.size() < mLimit ? datas.size() + 1 : datas.size();
    }

    class InnerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView ivMinus;//减号
        public InnerViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.album_item_image);
            ivMinus = (ImageView) view.findViewById(R.id.album_item_minus);

        }
    }
}
