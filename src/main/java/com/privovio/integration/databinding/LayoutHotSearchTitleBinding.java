/*
 * Builds a typed handle on the layout_hot_search_title layout: its ConstraintLayout root and the
 * result title TextView. The popularTitleContainerConstraintLayout field is the root itself, not a
 * separate child, so only one lookup can fail. Both inflate overloads end in bind, which finds the
 * views once and stores them in final fields.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.integration.R;

/**
 * Holds typed references to every view of the layout_hot_search_title layout that has an ID.
 */
public final class LayoutHotSearchTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hotSearchResultTitleTextView;

    @NonNull
    public final ConstraintLayout popularTitleContainerConstraintLayout;

    private LayoutHotSearchTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotSearchResultTitleTextView, @NonNull ConstraintLayout popularTitleContainerConstraintLayout) {
        this.rootView = rootView;
        this.hotSearchResultTitleTextView = hotSearchResultTitleTextView;
        this.popularTitleContainerConstraintLayout = popularTitleContainerConstraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here, so inflate returns the new root rather than the
        // parent; if attaching is asked for, the addView below does it.
        View root = inflater.inflate(R.layout.layout_hot_search_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotSearchTitleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the single throw after it,
        // with id still holding the ID that was not found.
        missingId:
        {
            id = R.id.hot_search_result_title_textView;
            TextView hotSearchResultTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchResultTitleTextView == null) {
                break missingId;
            }

            // No lookup is made for the container: it is the root view cast to ConstraintLayout,
            // so this field and getRoot return the same object.
            ConstraintLayout popularTitleContainerConstraintLayout = (ConstraintLayout) rootView;

            return new LayoutHotSearchTitleBinding((ConstraintLayout) rootView, hotSearchResultTitleTextView, popularTitleContainerConstraintLayout);
        }
        // Only a missing hot_search_result_title_textView reaches this line, because the container
        // needs no lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
