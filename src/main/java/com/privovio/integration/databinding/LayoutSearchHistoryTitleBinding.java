/*
 * Builds a typed handle on the layout_search_history_title layout: its ConstraintLayout root, an
 * ImageView, a plain View, a container and the title TextView. The container field is the root
 * itself, so bind makes three lookups, not four. The lookups run once, in order, and the first
 * missing view ends bind with an exception naming it.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.integration.R;

/**
 * Holds typed references to every view of the layout_search_history_title layout that has an ID.
 */
public final class LayoutSearchHistoryTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView garbageImageView;

    @NonNull
    public final View garbageTouchView;

    @NonNull
    public final ConstraintLayout historyTitleContainerConstraintLayout;

    @NonNull
    public final TextView searchHistoryTitleTextView;

    private LayoutSearchHistoryTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView garbageImageView, @NonNull View garbageTouchView, @NonNull ConstraintLayout historyTitleContainerConstraintLayout, @NonNull TextView searchHistoryTitleTextView) {
        this.rootView = rootView;
        this.garbageImageView = garbageImageView;
        this.garbageTouchView = garbageTouchView;
        this.historyTitleContainerConstraintLayout = historyTitleContainerConstraintLayout;
        this.searchHistoryTitleTextView = searchHistoryTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchHistoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root, which bind needs, while the parent
        // still supplies layout params; attaching, if asked for, follows below.
        View root = inflater.inflate(R.layout.layout_search_history_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchHistoryTitleBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the throw after the labeled block can report
        // which view was missing.
        int id;
        missingId:
        {
            id = R.id.garbage_imageView;
            ImageView garbageImageView = ViewBindings.findChildViewById(rootView, id);
            if (garbageImageView == null) {
                break missingId;
            }

            id = R.id.garbage_touch_view;
            View garbageTouchView = ViewBindings.findChildViewById(rootView, id);
            if (garbageTouchView == null) {
                break missingId;
            }

            // Made by casting the root, not by a lookup, so it cannot fail here and is the same
            // object getRoot returns.
            ConstraintLayout historyTitleContainerConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.search_history_title_textView;
            TextView searchHistoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryTitleTextView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; rootView is passed twice, once as the
            // root and once as the container.
            return new LayoutSearchHistoryTitleBinding((ConstraintLayout) rootView, garbageImageView, garbageTouchView, historyTitleContainerConstraintLayout, searchHistoryTitleTextView);
        }
        // A missing garbage_imageView is reported ahead of the other two views, because it is
        // looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
