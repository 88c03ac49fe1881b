/*
 * Feeds a RecyclerView with a run of header views followed by a list of data items. Adapter
 * positions below headerCount map to headers, and later positions are shifted down by headerCount
 * to index mList. Headers get view types counting down from 200, so onCreateViewHolder can recover
 * the header index from the view type. Every mutator passes its input through checkData, changes
 * the list and calls notifyDataSetChanged.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.simplify.utils.Utils;

public abstract class BaseHeaderRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Header i gets view type HEADER_TYPE - i, so the third header (i = 2) gets 198; an item view
	 * type in that descending range would be treated as a header.
	 */
	private static final int HEADER_TYPE = 200;
	private Context mContext;
	private List<T> mList = new ArrayList<>();
	/**
	 * Kept equal to headerViewList.size() by every method that changes the header list.
	 */
	private int headerCount = 0;
	private List<View> headerViewList = new ArrayList<>();
	private ItemClickListener<T> itemClickListener;

	public int getHeaderCount() {
		return headerCount;
	}
	public ItemClickListener<T> getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(ItemClickListener<T> itemClickListener) {
		this.itemClickListener = itemClickListener;
		notifyDataSetChanged();
	}

	public BaseHeaderRecyclerAdapter(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void addHeaderView(View headerView) {
		// Null or already-added header views are ignored, so each View appears at most once.
		if (headerView != null && !headerViewList.contains(headerView)) {
			headerViewList.add(headerView);
			headerCount = headerViewList.size();
			notifyDataSetChanged();
		}
	}

	public void clearHeaders() {
		headerViewList.clear();
		headerCount = 0;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return mList;
	}

	public void setCollection(Collection<T> collection) {
		mList.clear();
		addCollection(collection);
	}


	public void addCollection(Collection<T> collection) {
		// Integer.MAX_VALUE is never below the list size, so the positional overload appends.
		addCollection(Integer.MAX_VALUE, collection);
	}

	public void add(T t) {
		this.addCollection(Utils.singleList(t));
	}

	public void add(int pos, T t) {
		this.addCollection(pos, Utils.singleList(t));
	}

	public void addCollection(int pos, Collection<T> collection) {
		collection = checkCollection(collection);
		// Negative positions clamp to 0 and insert at the front, while positions at or beyond the
		// size append.
		pos = Math.max(0, pos);
		if (pos >= mList.size()) {
			mList.addAll(Utils.noNull(collection));
		} else {
			mList.addAll(pos, Utils.noNull(collection));
		}
		notifyDataSetChanged();
	}

	private Collection<T> checkCollection(@Nullable Collection<T> collection) {
		if (collection != null) {
			Collection<T> tmp = new ArrayList<>();
			for (T t : collection) {
				// checkData may replace or reject each item, and null results are dropped, so [a,
				// null, b] becomes [a, b] with the default checkData.
				t = this.checkData(t);
				if (t != null) {
					tmp.add(t);
				}
			}
			return tmp;
		} else {
			return collection;
		}
	}

	/**
	 * Hook for subclasses to validate or replace each incoming item; returning null drops it.
	 */
	protected T checkData(@Nullable T data) {
		return data;
	}

	public void remove(int position) {
		if (position >= 0 && position < mList.size()) {
			mList.remove(position);
			notifyDataSetChanged();
		}
	}

	public T getItem(int pos) {
		if (pos >= 0 && pos < mList.size()) {
			return mList.get(pos);
		}
		return null;
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With headerCount 3, type 198 gives index 2, the third header; types above 200 or beyond
		// the header range fall through to newView.
		if (viewType <= HEADER_TYPE && HEADER_TYPE - viewType < headerCount) {
			// The header View itself becomes the holder's itemView, so the same View instance
			// always fills its header slot.
			return new RecyclerView.ViewHolder(headerViewList.get(HEADER_TYPE - viewType)) {
			};
		}
		View view = newView(mContext, parent, viewType);
		return new RecyclerView.ViewHolder(view) {
		};
	}

	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
		// With 2 headers, adapter position 5 binds list item 3, and positions 0 and 1 are headers.
		final int position = pos - headerCount;
		if (position < 0) {
			// For headers the adapter position equals the header index.
			bindHeaderView(holder, pos);
			return;
		}
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position, getItem(position));
					}
				}
			});
		} else {
			// setOnClickListener makes the view clickable, so the earlier flag is restored after
			// the recycled holder's listener is removed.
			boolean clickable = holder.itemView.isClickable();
			holder.itemView.setOnClickListener(null);
			holder.itemView.setClickable(clickable);
		}
		T t = getItem(position);
		if (mList.size() == getItemCount()) {
			if (t != null) {
				bindView(holder, position, t);
			} else {
				bindNullDataView(holder, position);
			}
		} else {
			bindView(holder, position, t);
		}
	}

	/**
	 * 绑定Header View，前提是通过addHeaderView()添加了Header
	 *
	 * @param holder
	 * @param position 相对Header的position
	 */
	protected void bindHeaderView(RecyclerView.ViewHolder holder, int position) {

	}

	/**
	 * 当数据为null时绑定View
	 *
	 * @param holder
	 * @param position 相对于Header的position
	 */
	protected void bindNullDataView(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public final int getItemCount() {
		return headerCount + mList.size();
	}

	@Override
	public final int getItemViewType(final int position) {
		if (position < headerCount) {
			return HEADER_TYPE - position;
		}
		// getItemViewType2 receives the list index, not the adapter position.
		return getItemViewType2(position - headerCount);
	}

	protected int getItemViewType2(int position) {
		return super.getItemViewType(position);
	}

	protected abstract View newView(Context context, ViewGroup parent, int viewType);

	protected abstract void bindView(RecyclerView.ViewHolder holder, int position, T data);

	public void clear() {
		// Unlike clearHeaders, this also drops the items and the click listener.
		headerViewList.clear();
		headerCount = 0;
		mList.clear();
		itemClickListener = null;
		notifyDataSetChanged();
	}
}
