/*
 * Shows a full-screen popup with three grids of filter words (industry, stage and city) and passes
 * the chosen ids to an OnFilterConfirmListener when confirm is tapped. The constructor inflates
 * the layout, wires the grids and the bottom buttons, and then requests the words from
 * NetworkManager. onResponse builds one FilterEntry list and one GridAdapter per grid. Those lists
 * are shared state: the adapters read them to paint cells, the click handlers change them, and
 * confirm reads them to build the id strings. In each list, entry 0 is the "all" choice and the
 * remaining entries are real options.
 */
package com.mivatro.zhenghaoapp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.model.FilterEntry;
import com.mivatro.zhenghaoapp.model.response.FilterWordsResponse;
import com.mivatro.zhenghaoapp.model.response.QueryResponse;
import com.mivatro.zhenghaoapp.ui.listener.OnItemClickListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow implements OnResponseListener
		,View.OnClickListener{
	
	/**
	 * Expanded flag for each grid, indexed by INDUSTRY_INDEX, STAGE_INDEX and CITY_INDEX. All
	 * three start true, which matches grids laid out at full height.
	 */
	private boolean[] switchs;
	
	private RecyclerView[] recycleViews;
	
	private ImageView[] imageViews;
	
	/**
	 * Arrow and grid view ids. Their order must follow the index constants, because onClick and
	 * switchPull use the same index for the arrow, the grid and the flag.
	 */
	private int[] imageViewIds;
	
	private int[] recycleViewIds;
	
	private GridAdapter[] gridAdapters;
	
	/**
	 * One entry list per grid. Each is shared by reference with its adapter and mutated in place
	 * by the click and reset code.
	 */
	private List<FilterEntry>[] lists;
	
	/**
	 * The colors and drawables are loaded once in initResource. displaySelected and
	 * onBindViewHolder both use them, so a cell repainted directly looks the same as one the
	 * adapter rebinds.
	 */
	private int colorSelected;
	
	private int colorBg;
	
	private Drawable textBg;
	
	private Drawable textSelected;
	
	private Drawable pullUp;
	private Drawable pullDown;
	
	private static final int INDUSTRY_INDEX = 0;
	private static final int STAGE_INDEX = 1;
	private static final int CITY_INDEX = 2;
	
	private static final int NUM_OF_COLUMN = 4;
	
	/**
	 * Number of grids and the length of every per-grid array.
	 */
	private static final int NUM_OF_VIEW = 3;
	
	private static final int NUMBER_OF_HIDE = 8;
	
	private Context mContext;
	
	private TextView tvReset;
	
	private TextView tvConfirm;

	public interface OnFilterConfirmListener {
		public void onFilterConfirm(String iIdstr,String pIdstr,String cIdStr);
	}

	private OnFilterConfirmListener mListener;

	public FilterPopupWindow(Context context) {
		super(context);
		mContext = context;
		initial();
	}

	public FilterPopupWindow(Context context, AttributeSet attrs){
		super(context,attrs);
		mContext = context;
		initial();
	}
	
	public void setOnFilterConfirmListener(OnFilterConfirmListener listener){
		mListener = listener;
	}
	
	/**
	 * initViews must run before the request is sent, because initFilterWords sets adapters on
	 * recycleViews and would fail if the grids were not yet found.
	 */
	private void initial(){
		
		switchs = new boolean[]{true,true,true};
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.project_show_filter_layout, null , false);
		initResource();
		initViews(contentView);
		// lists and gridAdapters stay unset until the 1030 response arrives. Until then confirm()
		// reports "all" for every grid and resetAll() has nothing to reset.
		NetworkManager.getInstance(mContext).doGetFilterWords(this);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.filter_popup_window_bg));
		// The popup is not focusable, so focus and key events stay with the window beneath it.
		// Outside touches are still delivered to the popup, which has a background set.
		setFocusable(false);
		setOutsideTouchable(true);

	}
	
	private void initResource(){
		Resources resources = mContext.getResources();
		textSelected = resources.getDrawable(R.drawable.project_show_filter_item_selected);
		textBg = resources.getDrawable(R.drawable.project_show_filter_item_bg);
		colorSelected = resources.getColor(R.color.white);
		colorBg = resources.getColor(R.color.grey);
		pullUp = resources.getDrawable(R.drawable.pull_up);
		pullDown = resources.getDrawable(R.drawable.pull_down);
	}
	
	/**
	 * Each grid gets its own vertical four-column GridLayoutManager. All three arrows share this
	 * class's onClick, which picks the grid by view id.
	 */
	private void initViews(View contentView){
		
		recycleViews = new RecyclerView[NUM_OF_VIEW];
		recycleViewIds = new int[]{R.id.filter_industry_rv,R.id.filter_stage_rv,R.id.filter_location_rv};
		imageViewIds = new int[]{R.id.filter_industry_pull,R.id.filter_stage_pull,R.id.filter_location_pull};
		imageViews = new ImageView[NUM_OF_VIEW];
		for(int i = 0;i < NUM_OF_VIEW; i++){
			recycleViews[i] = (RecyclerView)contentView.findViewById(recycleViewIds[i]);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,NUM_OF_COLUMN,GridLayoutManager.VERTICAL ,false);
			recycleViews[i].setLayoutManager(gridLayoutManager);
			imageViews[i] = (ImageView)contentView.findViewById(imageViewIds[i]);
			imageViews[i].setOnClickListener(this);
		}
		View bottomView = contentView.findViewById(R.id.project_show_filter_bottom);
		tvReset = (TextView)bottomView.findViewById(R.id.filter_reset);
		tvReset.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				resetAll();
			}
			
		});
		
		tvConfirm = (TextView)bottomView.findViewById(R.id.filter_confirm);
		tvConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				confirm();
			}
			
		});
	}

	/**
	 * The cast relies on NetworkManager delivering a FilterWordsModel for the filter-words request
	 * code. Any other code is ignored.
	 */
	@Override
	public void onResponse(int code, Object obj) {
		switch (code){
			case HttpConstants.REQUEST_CODE_GET_FILTER_WORDS:
				initFilterWords((FilterWordsResponse.FilterWordsModel)obj);
				break;
			default:
				break;
		}		
	}

	/**
	 * A failed request changes nothing: lists stays null, so confirm reports "all" for every grid
	 * and reset does nothing.
	 */
	@Override
	public void onFailure(int code, int status, String message) {

	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.filter_industry_pull:
				switchPull(INDUSTRY_INDEX);
				break;
			case R.id.filter_stage_pull:
				switchPull(STAGE_INDEX);
				break;
			case R.id.filter_location_pull:
				switchPull(CITY_INDEX);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Flips one grid between expanded and collapsed. For example, the first tap on the industry
	 * arrow sets switchs[0] to false, shows pullDown and shrinks the industry grid to the hide
	 * height.
	 */
	private void switchPull(int id){
		switchs[id] = !switchs[id];
		if(switchs[id]){
			imageViews[id].setImageDrawable(pullUp);
		}else{
			imageViews[id].setImageDrawable(pullDown);
		}
		setVisibility(recycleViews[id], switchs[id]);
	}

	/**
	 * Collapsing does not change the view's visibility. The grid is held to a fixed height from
	 * the dimension resource, so rows below that height are clipped. Expanding returns it to
	 * wrap-content height.
	 */
	public void setVisibility(RecyclerView recyclerView,boolean isVisible){
		ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
		if(isVisible){
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}else{
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.project_show_filter_hide_height);
		}
		recyclerView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Each string is null for "all" (also before the filter words arrive), empty for an empty
	 * list, or "&"-joined ids. The listener gets all three before the popup is dismissed.
	 */
	private void confirm(){
		String iIdstr = lists == null ? null : getParamString(lists[INDUSTRY_INDEX]);
		String pIdstr = lists == null ? null : getParamString(lists[STAGE_INDEX]);
		String cIdstr = lists == null ? null : getParamString(lists[CITY_INDEX]);
		if(mListener != null){
			mListener.onFilterConfirm(iIdstr,pIdstr,cIdstr);
		}
		// The listener is called before dismiss, so it sees the selection while the popup is still
		// showing.
		dismiss();
	}
	
	/**
	 * Returns null when "all" is selected. Otherwise it joins the ids of the selected entries from
	 * index 1 on, with "&" before every id except the first. For example, "all" off, id 3 on, id 5
	 * off and id 7 on gives "3&7".
	 */
	private String getParamString(List<FilterEntry> list){
		if(list.size() == 0){
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		if(list.get(0).isSelected()){
			return null;
		}else{
			boolean addChar = true;
			for(int i = 1; i < list.size(); i++){
				if(list.get(i).isSelected()){
					if(addChar){
						stringBuilder.append(list.get(i).getId());
						addChar = false;
					}else{
						stringBuilder.append("&"+list.get(i).getId());
					}
				}
			}
			return stringBuilder.toString();
		}
	}
	
	private void resetAll(){
		// The null check sits in the loop condition, so nothing is touched before the words
		// arrive.
		for(int i = 0; lists != null && i < NUM_OF_VIEW; i ++){
			resetSelected(recycleViews[i],lists[i]);
		}
	}
	
	/**
	 * Replaces all lists and adapters at once. Each click listener captures its grid index, so a
	 * click resolves to the matching lists and recycleViews slots.
	 */
	private void initFilterWords(FilterWordsResponse.FilterWordsModel obj){
		lists = new List[NUM_OF_VIEW];
		gridAdapters = new GridAdapter[NUM_OF_VIEW];
		for(int i = 0; i < NUM_OF_VIEW; i++){
			lists[i] = transformList(obj,i);
			gridAdapters[i] = new GridAdapter(mContext,lists[i]);
			gridAdapters[i].setOnItemClickListener(new InnerOnRecycleViewItemClickListener(i));
			recycleViews[i].setAdapter(gridAdapters[i]);
		}
	}
	
	/**
	 * Position 0 resets the grid to "all". Any other position toggles that entry. Selecting an
	 * entry clears "all", and deselecting the last entry brings "all" back. Cells are repainted
	 * through their view holders rather than by notifying the adapter; only "all", when it is out
	 * of view and has no holder, is left to the adapter to rebind.
	 */
	private void itemClick(RecyclerView recyclerView, List<FilterEntry> list, View view){
		// The position comes from the clicked child view, so it is the adapter position at the
		// time of the click.
		int pos = recyclerView.getChildAdapterPosition(view);
		if(pos == 0){
			resetSelected(recyclerView,list);
		}else{
			FilterEntry filterEntry = list.get(pos);
			filterEntry.setSelected(!filterEntry.isSelected());
			if(list.get(0).isSelected()){
				list.get(0).setSelected(false);
				GridAdapter.InnerViewHolder holder = (GridAdapter.InnerViewHolder)
						recyclerView.findViewHolderForLayoutPosition(0);
				if(holder != null){
					displaySelected(holder.textView, false);
				}else{
					recyclerView.getAdapter().notifyItemChanged(0);
				}
			}else{
				// Entry 0 is unselected at this point, so this checks only the real options.
				// Deselecting the last chosen option restores "all".
				if(!hasSelected(list)){
					list.get(0).setSelected(true);
					GridAdapter.InnerViewHolder holder = (GridAdapter.InnerViewHolder)
							recyclerView.findViewHolderForLayoutPosition(0);
					if(holder != null){
						displaySelected(holder.textView, true);
					}else{
						recyclerView.getAdapter().notifyItemChanged(0);
					}
				}
			}
			GridAdapter.InnerViewHolder holder = (GridAdapter.InnerViewHolder)
					recyclerView.findViewHolderForLayoutPosition(pos);
			displaySelected(holder.textView,filterEntry.isSelected());
		}
	}
	
	private boolean hasSelected(List<FilterEntry> list){
		for(FilterEntry entry: list){
			if(entry.isSelected()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Selects "all", clears the other entries and rebinds the whole grid. An empty list returns
	 * early, without notifying the adapter.
	 */
	private void resetSelected(RecyclerView recyclerView,List<FilterEntry> list){
		if(list.size() > 0){
			list.get(0).setSelected(true);
		}else{
			return;
		}
		for(int i = 1; i < list.size(); i ++){
			list.get(i).setSelected(false);
		}
		recyclerView.getAdapter().notifyDataSetChanged();
	}
	
	private void displaySelected(TextView textView, boolean isSelected){
		if(isSelected){
			textView.setBackgroundDrawable(textSelected);
			textView.setTextColor(colorSelected);
		}else{
			textView.setBackgroundDrawable(textBg);
			textView.setTextColor(colorBg);
		}
	}
	
	/**
	 * Maps each server model to an unselected FilterEntry built from its id, name and step,
	 * keeping the server's order. The first item is then marked selected, which makes whatever the
	 * server lists first act as "all". An unknown index yields an empty list.
	 */
	private List<FilterEntry> transformList(FilterWordsResponse.FilterWordsModel obj,int which){
		List<FilterEntry> list = new ArrayList<>();
		switch(which){
			case INDUSTRY_INDEX:
				List<QueryResponse.IndustryModel> indutryList = obj.getIndustry();
				for(QueryResponse.IndustryModel indutryModel: indutryList){
					FilterEntry filterEntry = new FilterEntry(indutryModel.getId(),indutryModel.getIndName(),
							indutryModel.getStep(), false);
					list.add(filterEntry);
				}
				break;
			case STAGE_INDEX:
				List<QueryResponse.CompanyStageModel> stageList = obj.getProStage();
				for(QueryResponse.CompanyStageModel stageModel: stageList){
						FilterEntry filterEntry = new FilterEntry(stageModel.getId(),stageModel.getProStageName(),
								stageModel.getStep(),false);
						list.add(filterEntry);
				}
				break;
			case CITY_INDEX:
				List<QueryResponse.CityModel> cityList = obj.getCity();
				for(QueryResponse.CityModel cityModel: cityList){
					FilterEntry filterEntry = new FilterEntry(cityModel.getId(),cityModel.getCityName(), cityModel.getStep(),false);
					list.add(filterEntry);
				}
				break;
			default:
				break;
		}
		if(list.size() > 0) {
			list.get(0).setSelected(true);
		}else{
			return list;
		}
		return list;
	}

	/**
	 * An inner class, so it can use the popup's drawables and colors. It keeps the passed list
	 * itself, which is why item changes made by the popup show on the next bind.
	 */
	class GridAdapter extends RecyclerView.Adapter<GridAdapter.InnerViewHolder>
		implements View.OnClickListener{

		private List<FilterEntry> datas;
		private Context mContext;
		private OnItemClickListener mOnItemClickListener;

		public GridAdapter(Context context, List<FilterEntry> list) {
			this.mContext = context;
			this.datas = list;
		}

		public void setOnItemClickListener(OnItemClickListener listener){
			mOnItemClickListener = listener;
		}

		@Override
		public InnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.project_show_filter_item_layout
					,viewGroup,false);
			InnerViewHolder innerViewHolder = new InnerViewHolder(view);
			// One click listener, the adapter itself, serves every cell and forwards only the
			// view. itemClick works out the position from that view.
			view.setOnClickListener(this);
			return innerViewHolder;
		}

		@Override
		public void onBindViewHolder(InnerViewHolder innerViewHolder, int i) {
			innerViewHolder.textView.setText(datas.get(i).getContent());
			if(datas.get(i).isSelected()){
				innerViewHolder.textView.setBackgroundDrawable(textSelected);
				innerViewHolder.textView.setTextColor(colorSelected);
			}else{
				innerViewHolder.textView.setBackgroundDrawable(textBg);
				innerViewHolder.textView.setTextColor(colorBg);
			}
		}

		@Override
		public int getItemCount() {
			return datas.size();
		}
		
		@Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view);
            }
        }

		class InnerViewHolder extends RecyclerView.ViewHolder {

			TextView textView;

			public InnerViewHolder(View itemView) {
				super(itemView);
				textView = (TextView) itemView.findViewById(R.id.filter_item_text);
			}
		}
	}
	
	/**
	 * Ties a grid's click to its index, so one class can serve all three grids.
	 */
	private class InnerOnRecycleViewItemClickListener implements OnItemClickListener{
		private int index;
		
		public InnerOnRecycleViewItemClickListener(int index){
			super();
			this.index = index;
		}

		@Override
		public void onItemClick(View view) {
			itemClick(recycleViews[index],lists[index],view);
		}
		
	}
}
