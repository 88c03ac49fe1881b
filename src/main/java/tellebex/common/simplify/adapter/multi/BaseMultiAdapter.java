/*
 * Mixes several row layouts in one RecyclerView by handing each view type to a registered
 * IAdapterHelper. checkData returns null for items whose view type has no registered helper.
 * newView and bindView look up the helper by view type, and the helper converts each item's
 * payload before binding it.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

public class BaseMultiAdapter<T extends IMultiData> extends BaseRecyclerAdapter<T> {
    private SparseArray<IAdapterHelper> helperArray = new SparseArray<>();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    public void registerAdapterHelper(IAdapterHelper iAdapterHelper) {
        // A second helper with the same viewType replaces the first in the array.
        helperArray.put(iAdapterHelper.viewType(), iAdapterHelper);
        iAdapterHelper.bindMultiAdapter(this);
    }

    @Override
    protected T checkData(@Nullable T data) {
        if (data != null && helperArray.get(data.getViewType()) != null) {
            return data;
        } else
            return null;
    }

    @Override
    protected View newView(Context context, ViewGroup viewGroup, int viewType) {
        return helperArray.get(viewType).newView(context, viewGroup, viewType);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int pos, T t) {
        IAdapterHelper iAdapterHelper = helperArray.get(t.getViewType());
        if (iAdapterHelper != null) {
            // changeObject converts the item's payload to the helper's own data type; a null
            // result skips binding, leaving the view as it was created or recycled.
            Object adapterData = iAdapterHelper.changeObject(t.getData());
            if (adapterData != null) {
                //noinspection unchecked
                iAdapterHelper.bindView(holder.itemView, pos, adapterData);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public void clear() {
        super.clear();
        helperArray.clear();
    }
}
