/*
 * Checks BaseMultiAdapter, which pairs each item's view type with a registered IAdapterHelper. The
 * helper builds the row, converts the item's raw data through changeObject and binds the result.
 * An item whose type has no helper is expected to be left out. A null from changeObject still
 * gives a row, shown with empty text. After clear, a newly added item is expected to be left out
 * as well.
 */
package tellebex.common.simplify.adapter.multi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseMultiAdapterTest {
    /**
     * Pairs a view type with raw data, which the matching helper converts.
     */
    private static class Item implements IMultiData<Object> {
        final int type;
        final Object data;

        Item(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public int getViewType() {
            return type;
        }

        @Override
        public Object getData() {
            return data;
        }
    }

    /** Makes text views tagged with its own name; type 2 shows positive numbers only, as "#n". */
    private static class Helper implements IAdapterHelper<String> {
        final int type;

        Helper(int type) {
            this.type = type;
        }

        @Override
        public View newView(Context context, ViewGroup viewGroup, int viewType) {
            TextView view = new TextView(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
            // The tag records which helper built the view; shown() reads it back.
            view.setTag("helper" + type);
            return view;
        }

        @Override
        public void bindView(View view, int position, String data) {
            ((TextView) view).setText(data);
        }

        @Override
        public String changeObject(Object o) {
            if (type == 1) {
                return (String) o;
            }
            // Type 2 casts the data to Integer; zero or a negative value gives null.
            return (Integer) o > 0 ? "#" + o : null;
        }

        @Override
        public void bindMultiAdapter(BaseMultiAdapter baseMultiAdapter) {
        }

        @Override
        public int viewType() {
            return type;
        }
    }

    /**
     * Combines the view's tag and text as "tag:text" for one assertion.
     */
    private static String shown(RecyclerView list, int index) {
        TextView view = (TextView) list.getChildAt(index);
        return view.getTag() + ":" + view.getText();
    }

    @Test
    public void eachTypeIsMadeAndBoundByItsHelper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseMultiAdapter<Item> adapter = new BaseMultiAdapter<>(activity);
        adapter.registerAdapterHelper(new Helper(1));
        adapter.registerAdapterHelper(new Helper(2));
        // Type 3 has no registered helper, so only three of the four items are expected as rows.
        adapter.setCollection(Arrays.asList(new Item(1, "a"), new Item(3, "lost"), new Item(2, 5), new Item(2, -1)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        assertEquals("helper1:a", shown(list, 0));
        assertEquals("helper2:#5", shown(list, 1));
        // -1 converts to null, and setText(null) shows empty text, so only the tag is left.
        assertEquals("helper2:", shown(list, 2));

        adapter.clear();
        adapter.add(new Item(1, "b"));
        // After clear, even a type-1 item is expected not to be added, so the count stays 0.
        assertEquals(0, adapter.getItemCount());
    }
}
