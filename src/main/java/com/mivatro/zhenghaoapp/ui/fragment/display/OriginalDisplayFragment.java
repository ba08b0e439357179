/*
 * Shows a paged, pull-to-refresh list in an XRecyclerView and leaves the request, row layout and
 * click action to subclasses. doLoad reads the member id and calls requestData. The reply comes
 * back through onResponse or onFailure, which end the refresh or load-more and pass the page to
 * setDataResource. setDataResource fills mDatas, the list handed to createDisplayAdapter. The
 * listeners set pageNo before each request, and the handlers read it to decide between replacing
 * and appending. onCreateView must run before onActivityCreated, because initRecycleView uses the
 * views it finds and is where mDatas and the adapter are first created.
 */
package com.mivatro.zhenghaoapp.ui.fragment.display;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.model.response.DisplayResponse;
import com.mivatro.zhenghaoapp.ui.fragment.LazyLoadFragment;
import com.mivatro.zhenghaoapp.ui.listener.OnFooterClickListener;
import com.mivatro.zhenghaoapp.ui.listener.OnItemClickListener;
import com.mivatro.zhenghaoapp.ui.listener.OnItemLongClickListener;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;
import com.mivatro.zhenghaoapp.ui.manager.NetworkManager;
import com.mivatro.zhenghaoapp.ui.view.CollectDeleteDialog;
import com.mivatro.zhenghaoapp.ui.view.DividerItemDecoration;
import com.mivatro.zhenghaoapp.ui.view.LotteryDialogFactory;
import com.mivatro.zhenghaoapp.ui.view.XRecyclerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class OriginalDisplayFragment<E> extends LazyLoadFragment implements
		OnResponseListener {

	/**
	 * Compared with getEmptyViewType() in onCreateView; any value other than CONTENT_EMPTY selects
	 * the second empty view.
	 */
	public static final int CONTENT_EMPTY = 0;
	public static final int SECOND_CONTENT_EMPTY = 1;

	protected ViewGroup containerView;
	private View emptyView;
	private CircularProgressBar circleProgressBar;

	/**
	 * Null until initRecycleView runs; each change to it is followed by a notify call on the
	 * adapter.
	 */
	private ArrayList<E> mDatas;

	/**
	 * Sent with each page request, and used by fitDatas: a load-more page shorter than this ends
	 * loading more.
	 */
	public static final int PAGE_SIZE = 12;

	protected XRecyclerView recyclerView;

	private DisplayAdapter mAdapter;

	/**
	 * One-based page of the next or pending request; onRefresh resets it to 1, onLoadMore
	 * increments it, and onFailure can roll a failed load-more back.
	 */
	protected int pageNo = 1;

	/**
	 * When false, changeToEmpty does nothing, so an empty result keeps the list visible.
	 */
	private boolean mEmptyViewEnable = true;

	/**
	 * Read in doLoad, -1 when no member id is stored; sent with remove-collection requests.
	 */
	protected long memberId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.original_display_layout,
				container, false);
		containerView = (ViewGroup) view
				.findViewById(R.id.orgiginal_display_container);
		recyclerView = (XRecyclerView) view
				.findViewById(R.id.original_display_rv);
		// Chosen once per view creation, so getEmptyViewType must already give its answer here.
		emptyView = view
				.findViewById(getEmptyViewType() == CONTENT_EMPTY ? R.id.original_empty
						: R.id.original_second_empty);
		circleProgressBar = (CircularProgressBar) view
				.findViewById(R.id.orginal_display_loading_view);
		// Tapping the empty view retries: it hides itself, shows the spinner and requests the
		// current pageNo again.
		emptyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				emptyView.setVisibility(View.GONE);
				circleProgressBar.setVisibility(View.VISIBLE);
				OriginalDisplayFragment.this.requestData();
			}
		});
		return view;
	}

	/**
	 * 删除条目
	 * 
	 * @param index adapter position of the item (data index + 1)
	 */
	protected void removeItemIndex(int index) {
		// Converts the adapter position to a data index: position 3 removes mDatas[2]; position 0
		// would give -1 and throw.
		mDatas.remove(index - 1);
		mAdapter.notifyItemRemoved(index);
		mAdapter.notifyDataSetChanged();
		// Removing the last entry switches to the empty view, if that is enabled.
		if (mDatas.size() == 0) {
			changeToEmpty();
		}
	}

	private void changeToEmpty() {
		if (mEmptyViewEnable) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initRecycleView();
	}

	/**
	 * Needs recyclerView from onCreateView, so it runs from onActivityCreated; the data list and
	 * adapter are created here.
	 */
	protected void initRecycleView() {
		recyclerView.setLayoutManager(getLayoutManager());

		RecyclerView.ItemDecoration decoration = getItemDecoration();
		if (decoration != null) {
			recyclerView.addItemDecoration(decoration);
		}
		recyclerView
				.setRefreshProgressStyle(22);
		recyclerView.setLoadingMoreProgressStyle(25);
		// Both gestures set pageNo before requestData, so the response handlers can tell a first
		// page from a later one.
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				requestData();
			}

			@Override
			public void onLoadMore() {
				pageNo++;
				requestData();
			}
		});
		mDatas = new ArrayList<>();
		mAdapter = createDisplayAdapter(getActivity(), mDatas);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view) {
				// the refresh header occupies adapter position 0
				int position = recyclerView.getChildAdapterPosition(view) - 1;
				// Positions at or past the data size, and a row with no position during a layout,
				// are ignored.
				if (position >= 0 && position < mDatas.size()) {
					handleItemClick(mDatas.get(position));
				}
			}
		});
		mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public void onItemLongClick(View view) {
				// Long presses act only in collect-type subclasses; the press is still consumed,
				// because the adapter has a listener.
				if (isCollectType()) {
					int position = recyclerView.getChildAdapterPosition(view) - 1;
					if (position >= 0 && position < mDatas.size()) {
						// Passes the data index, not the adapter position; showDeleteConfirmDialog
						// adds 1 back.
						handleItemLongClick(mDatas.get(position), position);
					}
				}
			}
		});
		recyclerView.setAdapter(mAdapter);
	}

	/**
	 * Deletion takes two steps: this dialog's delete button dismisses it and opens the confirm
	 * dialog.
	 */
	private void showCollectPopupWindow(final E entry, final int position) {
		CollectDeleteDialog dialog = new CollectDeleteDialog.Builder(getActivity())
				.setOnDeleteClickListener(new CollectDeleteDialog.OnDeleteClickListener() {

					@Override
					public void onDeleteClick(DialogInterface dialog) {
						dialog.dismiss();
						showDeleteConfirmDialog(entry, position);
					}
				}).create();
		dialog.show();
	}

	private void showDeleteConfirmDialog(final E entry, final int position) {
		// A subclass may supply its own confirm action; null selects the default below.
		OnFooterClickListener listener = provideConfirmClickListener(entry,
				position);
		if (listener == null) {
			listener = new OnFooterClickListener() {

				@Override
				public void onFooterClick(DialogInterface dialog) {
					// getMemcoId returns 0 unless overridden, so by default confirming only closes
					// the dialog. Otherwise the row is removed locally right after the request is
					// sent, without waiting for the reply.
					if (getMemcoId(entry) != 0) {
						NetworkManager.getInstance(getActivity()).doRemoveCollection(
								OriginalDisplayFragment.this,
								getMemcoId(entry), memberId);
						// Adds 1 to turn the data index back into the adapter position
						// removeItemIndex expects.
						removeItemIndex(position + 1);
					}
					dialog.dismiss();
				}
			};
		}
		LotteryDialogFactory.createDelteConfirmDialog(
				getActivity(), listener).show();
	}

	/**
	 * 在点击删除按钮后的确认事件
	 */
	protected OnFooterClickListener provideConfirmClickListener(E entry, int position) {
		return null;
	}

	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
	};

	public RecyclerView.ItemDecoration getItemDecoration() {
		return new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
	}

	/**
	 * Page 1 replaces the list and later pages append: with 12 entries held, page 2 with 12 more
	 * gives 24.
	 */
	protected void setDataResource(List<E> list) {
		if (pageNo == 1) {
			mDatas.clear();
		}
		mDatas.addAll(mDatas.size(), list);
		mAdapter.notifyDataSetChanged();
	}

	protected abstract void requestData();

	protected void handleItemLongClick(E entry, int position) {
		showCollectPopupWindow(entry, position);
	}

	protected abstract DisplayAdapter createDisplayAdapter(Context context,
			List<E> list);

	protected abstract void handleItemClick(E entry);

	/**
	 * Declared as an inner class so E is the fragment's element type. Every row view gets this
	 * adapter as its click and long-click handler, which passes the row View to the fragment's
	 * listeners; the fragment then works out the data position.
	 */
	public abstract class DisplayAdapter<VH extends RecyclerView.ViewHolder>
			extends RecyclerView.Adapter<VH> implements View.OnClickListener,
			View.OnLongClickListener {

		protected Context mContext;

		private OnItemClickListener mClickListener;

		private OnItemLongClickListener mLongClickListener;

		/**
		 * initRecycleView passes the fragment's mDatas through createDisplayAdapter, and
		 * getItemCount counts whatever list the subclass hands on here.
		 */
		protected List<E> mDatas;

		public DisplayAdapter(Context context, List<E> datas) {
			this.mContext = context;
			this.mDatas = datas;
		}

		public void setOnItemClickListener(OnItemClickListener listener) {
			this.mClickListener = listener;
		}

		public void setOnItemLongClickListener(OnItemLongClickListener listener) {
			this.mLongClickListener = listener;
		}

		@Override
		public VH onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View itemView = inflateItemLayout(inflater, parent, viewType);
			VH viewHolder = createViewHolder(itemView, viewType);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
			return viewHolder;
		}

		@Override
		public void onClick(View v) {
			if (mClickListener != null) {
				mClickListener.onItemClick(v);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(v);
				// Returning true consumes the long press; without a listener it returns false.
				return true;
			}
			return false;
		}

		@Override
		public int getItemCount() {
			return mDatas.size();
		}

		public abstract View inflateItemLayout(LayoutInflater inflater,
				ViewGroup parent, int viewType);

		public abstract VH createViewHolder(View itemView, int viewType);

	}

	/**
	 * Hides the spinner first, then accepts either a DisplayModel wrapping the page or a bare list
	 * picked by request code. A bare list with any other request code leaves the list unchanged
	 * and the refresh or load-more unfinished.
	 */
	@Override
	public void onResponse(int requestCode, Object response) {
		circleProgressBar.setVisibility(View.GONE);
		if (response instanceof DisplayResponse.DisplayModel) {
			DisplayResponse.DisplayModel model = (DisplayResponse.DisplayModel) response;
			// An unchecked cast: the result list must hold E entries, or reading a row later
			// throws ClassCastException.
			List<E> resultList = (List<E>) model.getResultList();
			fitDatas(resultList);
		} else {
			switch (requestCode) {
			case HttpConstants.REQUEST_CODE_GET_HOME_ACTIVITY:
				circleProgressBar.setVisibility(View.GONE);
				List<E> demandList = (List<E>) response;
				setHomeDataSource(demandList);
				break;
			case HttpConstants.REQUEST_CODE_GAIN_GIFT:
			case HttpConstants.REQUEST_CODE_GAIN_GIFTEX:
			case HttpConstants.REQUEST_CODE_GAIN_ACCOUNT_DETAILED:
				List<E> giftexList = (List<E>) response;
				fitDatas(giftexList);
				break;
			}
		}
	}

	/**
	 * Ends refresh or load-more like fitDatas does, but never shows the empty view or sets
	 * no-more.
	 */
	private void setHomeDataSource(List<E> list) {
		if (pageNo > 1) {
			recyclerView.loadMoreComplete();
		} else {
			recyclerView.refreshComplete();
		}
		setDataResource(list);
	}

	protected void setEmptyViewEnable(boolean emptyViewEnable) {
		this.mEmptyViewEnable = emptyViewEnable;
	}

	protected void fitDatas(List<E> list) {
		if (pageNo == 1) {
			recyclerView.refreshComplete();
		} else {
			recyclerView.loadMoreComplete();
		}
		// An empty first page still goes through setDataResource, which clears the old entries,
		// before the empty view is shown.
		if (pageNo == 1 && list.size() == 0) {
			setDataResource(list);
			changeToEmpty();
		} else {
			this.recyclerView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
			// Only later pages can end loading: a page 3 of 5 entries sets no-more, while a short
			// first page does not.
			if ((pageNo > 1) && (list.size() < OriginalDisplayFragment.PAGE_SIZE)) {
				recyclerView.setNoMore(true);
			}
			setDataResource(list);
		}
	}
	
	@Override
	public void onFailure(int requestCode, int serverCode, String msg) {
		circleProgressBar.setVisibility(View.GONE);
		// A failed page ends the refresh or the load-more; the next load-more asks for the page
		// that failed again.
		if (pageNo == 1) {
			recyclerView.refreshComplete();
		} else if (recyclerView.isLoadingMore()) {
			pageNo--;
			recyclerView.loadMoreComplete();
		}
	}

	/**
	 * Runs when the lazy-loading base fragment triggers loading; memberId is set before the first
	 * request goes out.
	 */
	@Override
	protected void doLoad() {
		memberId = Preferences.getDefaultPreferences(getActivity()).getLong(
				"member_id", -1);
		requestData();
	}

	protected void doCallBackAtActivity(Object obj) {

	}

	/**
	 * Override to return SECOND_CONTENT_EMPTY to use the second empty view.
	 */
	protected int getEmptyViewType() {
		return CONTENT_EMPTY;
	}

	/**
	 * Returning true turns on the long-press delete flow.
	 */
	protected boolean isCollectType() {
		return false;
	}

	/**
	 * 0 means the entry has no collection id, so the default confirm action neither sends a
	 * request nor removes the row.
	 */
	protected long getMemcoId(E entry) {
		return 0;
	}
}
