/*
 * Base for ViewPager adapters that create a fresh page for each position and bind it to the shared
 * provider. A subclass supplies onCreateView, and the owner sets the number of pages with
 * setPageCount. The pager then calls instantiateItem and destroyItem as positions come into and
 * leave range.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.viewmodel.ViewModelProvider;

/**
 * A pager adapter whose pages are {@link BasePageLayout}s made by {@link #onCreateView} and bound to the
 * view models of the provider with their position.
 */
public abstract class DelegateAdapter extends PagerAdapter {
    private final ViewModelProvider provider;
    private int pageCount;

    public DelegateAdapter(ViewModelProvider provider) {
        this.provider = provider;
    }

    public abstract BasePageLayout onCreateView(ViewGroup parent);

    public ViewModelProvider getViewModelProvider() {
        return provider;
    }

    public void setPageCount(int count) {
        // An unchanged count skips notifyDataSetChanged, so repeating the same count does not
        // refresh the pager.
        if (pageCount != count) {
            pageCount = count;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No page is reused: each position gets a new page, which is added to the container and
        // only then bound, so bind runs on an attached view.
        BasePageLayout page = onCreateView(container);
        container.addView(page);
        page.bind(provider, position);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is dropped from the container and not kept, so a position that returns gets a
        // new page and a new bind.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object, so identity is the whole check.
        return view == object;
    }
}
