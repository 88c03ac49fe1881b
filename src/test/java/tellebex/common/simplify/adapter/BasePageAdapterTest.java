/*
 * Checks that BasePageAdapter, given only a page count and instantiateItem, strips pages the pager
 * destroys. A stripped page is detached, has no click listener, has no children, and its image
 * drawable is cleared. The test also checks that notifyDataSetChanged destroys the page on screen
 * and creates a new one at the same position.
 */
package tellebex.common.simplify.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePageAdapterTest {
    private static class Pages extends BasePageAdapter {
        /**
         * Records each page created, by position, so the test can inspect it after the pager lets
         * it go.
         */
        final View[] pages = new View[5];

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            // An empty listener, set only so that its removal shows up in hasOnClickListeners.
            page.setOnClickListener(v -> { });
            ImageView image = new ImageView(container.getContext());
            image.setImageDrawable(new ColorDrawable(Color.RED));
            page.addView(image);
            container.addView(page);
            pages[position] = page;
            return page;
        }
    }

    /**
     * A stripped page has no parent, no click listener and no child views.
     */
    private static void assertStripped(View page) {
        assertNull(page.getParent());
        assertFalse(page.hasOnClickListeners());
        assertEquals(0, ((ViewGroup) page).getChildCount());
    }

    @Test
    public void destroyedPagesAreStrippedAndRebuiltOnChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        Pages adapter = new Pages();
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        // Running the main looper lets the pager lay out and create its first pages.
        shadowOf(Looper.getMainLooper()).idle();

        View first = adapter.pages[0];
        ImageView image = (ImageView) ((ViewGroup) first).getChildAt(0);
        // With ViewPager's default offscreen limit of one, jumping to page 3 keeps pages 2 to 4,
        // so page 0 is destroyed.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertStripped(first);
        // The child image that was removed is expected to lose its drawable too.
        assertNull(image.getDrawable());

        View current = adapter.pages[3];
        assertSame(pager, current.getParent());
        // No looper idle follows, so the page at position 3 is expected to be destroyed and
        // rebuilt during the notify call itself.
        adapter.notifyDataSetChanged();
        assertStripped(current);
        // The rebuilt page is a new instance stored at index 3 and attached to the pager.
        assertNotSame(current, adapter.pages[3]);
        assertSame(pager, adapter.pages[3].getParent());
    }
}
