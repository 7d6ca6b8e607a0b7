/*
 * Inflates or binds the fragment_news layout and keeps its root ConstraintLayout, a TabLayout, a
 * ViewPager2 and a search ImageView as final fields. Both inflate overloads end in bind, which
 * looks up the three children in turn and throws on the first that is absent. The constructor is
 * private and runs only after every lookup succeeded, so a built binding holds no null view.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.privovio.superdaytraderk.R;

/**
 * Holds typed references to every view of the fragment_news layout that has an ID.
 */
public final class FragmentNewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout newsTabLayout;

    @NonNull
    public final ViewPager2 newsViewPager2;

    @NonNull
    public final ImageView searchStockImageView;

    private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout newsTabLayout, @NonNull ViewPager2 newsViewPager2, @NonNull ImageView searchStockImageView) {
        this.rootView = rootView;
        this.newsTabLayout = newsTabLayout;
        this.newsViewPager2 = newsViewPager2;
        this.searchStockImageView = searchStockImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false because inflating with true would return the parent instead of
        // this root; addView attaches afterwards, and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id holding the ID just searched;
        // the return inside is reached only if all three views exist.
        missingId:
        {
            id = R.id.news_tabLayout;
            TabLayout newsTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (newsTabLayout == null) {
                break missingId;
            }

            id = R.id.news_viewPager2;
            ViewPager2 newsViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (newsViewPager2 == null) {
                break missingId;
            }

            id = R.id.search_stock_imageView;
            ImageView searchStockImageView = ViewBindings.findChildViewById(rootView, id);
            if (searchStockImageView == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentNewsBinding((ConstraintLayout) rootView, newsTabLayout, newsViewPager2, searchStockImageView);
        }
        // Lookups go tab layout, pager, search image, so with the tab layout and the search image
        // both absent, only the tab layout's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
