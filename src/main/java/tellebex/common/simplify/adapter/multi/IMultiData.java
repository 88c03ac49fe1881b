/*
 * An item carrying its view type and the payload for its helper.
 */
package tellebex.common.simplify.adapter.multi;

public interface IMultiData<T extends Object> {
    int getViewType();

    T getData();
}
