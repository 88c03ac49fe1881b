/*
 * Callback that receives a clicked item's list position and the item itself.
 */
package tellebex.common.simplify.adapter;

public interface ItemClickListener <T>{
    void onItemClick(int position, T t);
}
