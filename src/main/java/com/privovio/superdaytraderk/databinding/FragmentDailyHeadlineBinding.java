/*
 * Inflates or binds the fragment_daily_headline layout and keeps its root ConstraintLayout,
 * TabLayout and ViewPager2 as final fields. The constructor is private, so instances come only
 * from the static methods. Both inflate overloads end in bind, which looks up each required child
 * by ID and throws before constructing if one is absent, so a finished binding never holds a null
 * view.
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
 * Holds typed references to every view of the fragment_daily_headline layout that has an ID.
 */
public final class FragmentDailyHeadlineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout dailyHeadlineTabLayout;

    @NonNull
    public final ViewPager2 dailyHeadlineViewPager2;

    private FragmentDailyHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout dailyHeadlineTabLayout, @NonNull ViewPager2 dailyHeadlineViewPager2) {
        this.rootView = rootView;
        this.dailyHeadlineTabLayout = dailyHeadlineTabLayout;
        this.dailyHeadlineViewPager2 = dailyHeadlineViewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no layout params from a parent and is left
        // for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach true would return the parent instead of this layout's root, so
        // attach is always false here and addView attaches by hand; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_daily_headline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID that was
        // not found; success returns from inside it.
        missingId:
        {
            id = R.id.daily_headline_tabLayout;
            TabLayout dailyHeadlineTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (dailyHeadlineTabLayout == null) {
                break missingId;
            }

            id = R.id.daily_headline_viewPager2;
            ViewPager2 dailyHeadlineViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (dailyHeadlineViewPager2 == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentDailyHeadlineBinding((ConstraintLayout) rootView, dailyHeadlineTabLayout, dailyHeadlineViewPager2);
        }
        // Turns the int ID into its full resource name for the message, so a missing tab layout is
        // reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
