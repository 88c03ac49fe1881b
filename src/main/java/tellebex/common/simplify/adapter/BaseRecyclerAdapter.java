/*
 * Keeps the items for a RecyclerView, passing each incoming item through checkData and refreshing
 * the whole view after every change. Subclasses supply newView to build a row and bindView to fill
 * it. onCreateViewHolder wraps the new view in a holder, and onBindViewHolder hands bindView the
 * item at that position. There are no headers or view types of its own: viewType is passed to
 * newView unchanged.
 */
package tellebex.common.simplify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.utils.Utils;

/**
 * Recycler adapter over a list of items, without headers.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private List<T> mList = new ArrayList<>();

	public BaseRecyclerAdapter(Context context) {
		mContext = context;
	}

	public void setCollection(Collection<T> collection) {
		mList.clear();
		// Reuses addCollection after clearing, so replacing the list still applies the checkData
		// filter and the single notify.
		addCollection(collection);
	}

	public void addCollection(Collection<T> collection) {
		// A null collection counts as empty, yet notifyDataSetChanged still runs, so even adding
		// nothing refreshes every row.
		for (T t : Utils.noNull(collection)) {
			// Items that checkData maps to null are dropped.
			t = this.checkData(t);
			if (t != null) {
				mList.add(t);
			}
		}
		notifyDataSetChanged();
	}

	public void add(T t) {
		this.addCollection(Utils.singleList(t));
	}

	/**
	 * Default keeps every item; returning null from an override drops that item.
	 */
	protected T checkData(@Nullable T data) {
		return data;
	}

	public T getItem(int pos) {
		// A position outside 0 to size-1 gives null instead of throwing, so bindView can receive
		// null.
		if (pos >= 0 && pos < mList.size()) {
			return mList.get(pos);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the smallest
		// holder that can wrap the view.
		return new RecyclerView.ViewHolder(newView(mContext, parent, viewType)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindView(holder, position, getItem(position));
	}

	protected abstract View newView(Context context, ViewGroup parent, int viewType);

	protected abstract void bindView(RecyclerView.ViewHolder holder, int position, T data);

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}
}
