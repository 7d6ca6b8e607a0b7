/*
 * Binds the community_fragment_writing layout to typed fields: its ConstraintLayout root, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads build the view tree and hand its
 * root to bind, which looks up each required child by ID and throws with the name of the first one
 * absent. Instances come only from bind, so every field is non-null.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.integration.R;

/**
 * Holds typed references to every view of the community_fragment_writing layout that has an ID.
 */
public final class CommunityFragmentWritingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind assigns the root itself here rather than searching for it.
     */
    @NonNull
    public final ConstraintLayout writingContainerConstraintLayout;

    @NonNull
    public final RecyclerView writingPostRecyclerView;

    @NonNull
    public final SwipeRefreshLayout writingPostSwipeRefreshLayout;

    private CommunityFragmentWritingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout writingContainerConstraintLayout, @NonNull RecyclerView writingPostRecyclerView, @NonNull SwipeRefreshLayout writingPostSwipeRefreshLayout) {
        this.rootView = rootView;
        this.writingContainerConstraintLayout = writingContainerConstraintLayout;
        this.writingPostRecyclerView = writingPostRecyclerView;
        this.writingPostSwipeRefreshLayout = writingPostSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityFragmentWritingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityFragmentWritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can give the root layout params. Attaching is done
        // by the addView below, so bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.community_fragment_writing, parent, false);
        // Passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityFragmentWritingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's ID, so a single throw below reports it.
        missingId:
        {
            ConstraintLayout writingContainerConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.writing_post_recyclerView;
            RecyclerView writingPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (writingPostRecyclerView == null) {
                break missingId;
            }

            id = R.id.writing_post_swipe_refresh_layout;
            SwipeRefreshLayout writingPostSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (writingPostSwipeRefreshLayout == null) {
                break missingId;
            }

            return new CommunityFragmentWritingBinding((ConstraintLayout) rootView, writingContainerConstraintLayout, writingPostRecyclerView, writingPostSwipeRefreshLayout);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
