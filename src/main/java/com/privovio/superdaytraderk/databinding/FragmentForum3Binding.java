/*
 * Inflates or binds the fragment_forum3 layout and keeps its root ConstraintLayout, an empty-list
 * FrameLayout, a RecyclerView, a SwipeRefreshLayout and a nested binding for an included layout.
 * Both inflate overloads end in bind, which looks up the four children in a fixed order and stops
 * at the first one that is absent. Only when all are found is the private constructor called, so
 * every field of a built binding is non-null.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.superdaytraderk.R;

/**
 * Holds typed references to every view of the fragment_forum3 layout that has an ID.
 */
public final class FragmentForum3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout emptyListFrameLayout;

    @NonNull
    public final RecyclerView forumContentRecyclerView;

    @NonNull
    public final SwipeRefreshLayout forumSwipeRefreshLayout;

    /**
     * Holds the binding of the included layout, not a View, so its own children are reached
     * through this field.
     */
    @NonNull
    public final LayoutLoadingFailedBinding loadingFailedLayout;

    private FragmentForum3Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout emptyListFrameLayout, @NonNull RecyclerView forumContentRecyclerView, @NonNull SwipeRefreshLayout forumSwipeRefreshLayout, @NonNull LayoutLoadingFailedBinding loadingFailedLayout) {
        this.rootView = rootView;
        this.emptyListFrameLayout = emptyListFrameLayout;
        this.forumContentRecyclerView = forumContentRecyclerView;
        this.forumSwipeRefreshLayout = forumSwipeRefreshLayout;
        this.loadingFailedLayout = loadingFailedLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForum3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForum3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach true would return the parent rather than this root, so attaching
        // is left to addView; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_forum3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForum3Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id set to the ID just searched;
        // the return inside is reached only when all four lookups succeed.
        missingId:
        {
            id = R.id.empty_list_frameLayout;
            FrameLayout emptyListFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyListFrameLayout == null) {
                break missingId;
            }

            id = R.id.forum_content_recyclerView;
            RecyclerView forumContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (forumContentRecyclerView == null) {
                break missingId;
            }

            id = R.id.forum_swipeRefreshLayout;
            SwipeRefreshLayout forumSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (forumSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.loading_failed_layout;
            // The included layout is found as a plain View by the ID given at its include site,
            // then handed to LayoutLoadingFailedBinding.bind to resolve its own children.
            View loadingFailedLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingFailedLayout == null) {
                break missingId;
            }
            LayoutLoadingFailedBinding binding_loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayout);

            // Casts the root to ConstraintLayout; a layout with another root type throws
            // ClassCastException here.
            return new FragmentForum3Binding((ConstraintLayout) rootView, emptyListFrameLayout, forumContentRecyclerView, forumSwipeRefreshLayout, binding_loadingFailedLayout);
        }
        // Lookups run in field order, so if the frame layout and the recycler view are both
        // absent, only the frame layout's resource name reaches the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
