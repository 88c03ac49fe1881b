/*
 * Checks BaseHeaderRecyclerAdapter with two header views and a string list. Headers are expected
 * as the first rows, and bindView and the click listener get positions counted within the data,
 * without the headers. A second test checks insertion and removal at out-of-range indexes, the
 * checkData filter and a null collection.
 */
package tellebex.common.simplify.adapter.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseHeaderRecyclerAdapterTest {
    /**
     * Drops the string "drop" through checkData and shows each row as "position:data".
     */
    private static class Names extends BaseHeaderRecyclerAdapter<String> {
        Names(Context context) {
            super(context);
        }

        @Override
        protected String checkData(String data) {
            return "drop".equals(data) ? null : data;
        }

        @Override
        protected View newView(Context context, ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            // A fixed 20-pixel height lets all five rows fit and be laid out at once.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
            return view;
        }

        @Override
        protected void bindView(RecyclerView.ViewHolder holder, int position, String data) {
            ((TextView) holder.itemView).setText(position + ":" + data);
        }
    }

    @Test
    public void headersComeFirstAndClicksReportDataPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setHasFixedSize(true);
        Names adapter = new Names(activity);
        View header0 = new TextView(activity);
        View header1 = new TextView(activity);
        adapter.addHeaderView(header0);
        adapter.addHeaderView(header1);
        adapter.setCollection(Arrays.asList("a", "b", "c"));
        String[] clicked = new String[1];
        adapter.setItemClickListener((position, item) -> clicked[0] = position + "=" + item);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Two headers plus three items give five child views.
        assertEquals(5, list.getChildCount());
        assertSame(header0, list.getChildAt(0));
        assertSame(header1, list.getChildAt(1));
        // Child 2 has adapter position 2; minus two headers it is data position 0, "a".
        assertEquals("0:a", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("2:c", ((TextView) list.getChildAt(4)).getText().toString());
        // Child 3 is data position 1, so clicking it reports "1=b".
        list.getChildAt(3).performClick();
        assertEquals("1=b", clicked[0]);
    }

    @Test
    public void addRemoveAndFilterRules() {
        Names adapter = new Names(RuntimeEnvironment.getApplication());
        // "drop" is filtered out, leaving [a, b].
        adapter.setCollection(Arrays.asList("a", "drop", "b"));
        // A negative index is expected to insert at the front: [front, a, b].
        adapter.add(-3, "front");
        // Index 4 is past the size of 3, so "end" is expected to be appended.
        adapter.add(4, "end");
        adapter.addCollection(null);
        // Removing at -1, or at 4 when the size is 4, is expected to change nothing.
        adapter.remove(-1);
        adapter.remove(4);
        assertEquals(Arrays.asList("front", "a", "b", "end"), adapter.getList());
    }
}
