/*
 * Plugs one view type into BaseMultiAdapter: creates its view, converts an item payload with
 * changeObject, then binds it.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IAdapterHelper<T extends Object> {
    View newView(Context context, ViewGroup viewGroup, int viewType);

    void bindView(View view, int position, T data);

    T changeObject(Object o);

    void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter);

    int viewType();
}
