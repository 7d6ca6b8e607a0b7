/*
 * Inflates or binds the fragment_news_forum_pager layout and keeps its root ConstraintLayout, a
 * TabLayout and a ViewPager2 as final fields. Both inflate overloads end in bind, which looks up
 * the two children and throws on the first that is absent. The private constructor runs only after
 * both are found, so no field of a built binding is null.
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
 * Holds typed references to every view of the fragment_news_forum_pager layout that has an ID.
 */
public final class FragmentNewsForumPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout newsForumTabLayout;

    @NonNull
    public final ViewPager2 newsForumViewPager2;

    private FragmentNewsForumPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout newsForumTabLayout, @NonNull ViewPager2 newsForumViewPager2) {
        this.rootView = rootView;
        this.newsForumTabLayout = newsForumTabLayout;
        this.newsForumViewPager2 = newsForumViewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsForumPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsForumPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach true would return the parent instead of this root, so attaching is
        // left to addView; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_news_forum_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsForumPagerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id set to the ID that was not
        // found; success returns from inside it.
        missingId:
        {
            id = R.id.news_forum_tabLayout;
            TabLayout newsForumTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (newsForumTabLayout == null) {
                break missingId;
            }

            id = R.id.news_forum_viewPager2;
            ViewPager2 newsForumViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (newsForumViewPager2 == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
            return new FragmentNewsForumPagerBinding((ConstraintLayout) rootView, newsForumTabLayout, newsForumViewPager2);
        }
        // The tab layout is searched first, so if both children are absent the message names the
        // tab layout's resource, never the pager's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
