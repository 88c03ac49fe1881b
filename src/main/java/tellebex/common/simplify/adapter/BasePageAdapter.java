/*
 * Supplies ViewPager adapter defaults where each page object is its own View. Removed pages have
 * their background callbacks, click listeners and children cleared before they leave the
 * container. Every page is reported as changed, so a data-set change rebuilds all pages.
 */
package tellebex.common.simplify.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public abstract class BasePageAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object != null && object instanceof View) {
            destroyView(((View) object));
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }

    private void destroyView(View view) {
        if (null == view) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView throws when setOnClickListener or removeAllViews is called on it, so those
        // calls are skipped for it and its children are left alone below.
        if (!(view instanceof AdapterView)) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            if (!(view instanceof AdapterView)) {
                for (int i = 0, size = ((ViewGroup) view).getChildCount(); i < size; i++) {
                    destroyView(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }
}
