/*
 * Inflates or binds the fragment_pick_stock_bull_bear layout and keeps its root ConstraintLayout,
 * a TabLayout and a ViewPager2 as final fields. Both inflate overloads end in bind, which looks up
 * the two children and throws on the first that is absent. The constructor is private and runs
 * only when both are found.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.privovio.superdaytraderk.R;

/**
 * Holds typed references to every view of the fragment_pick_stock_bull_bear layout that has an ID.
 */
public final class FragmentPickStockBullBearBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    private FragmentPickStockBullBearBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickStockBullBearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickStockBullBearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false because inflating with true would return the parent instead of
        // this root; addView attaches afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_pick_stock_bull_bear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickStockBullBearBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id set to the ID not found;
        // success returns from inside it.
        missingId:
        {
            // These IDs are shared with fragment_pick_stock, but the search covers only the views
            // under this rootView.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentPickStockBullBearBinding((ConstraintLayout) rootView, tabLayout, viewPager2);
        }
        // The tab layout is searched first, so with both children absent the message names only
        // the tab layout's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
