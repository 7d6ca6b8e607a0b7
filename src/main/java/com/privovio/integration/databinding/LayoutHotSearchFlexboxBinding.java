/*
 * Builds a typed handle on the layout_hot_search_flexbox layout: its ConstraintLayout root, the
 * title TextView and the ImageView. Both inflate overloads end in bind, so each instance has
 * passed the same lookup of both views. The views are found once, in bind, and the final fields
 * keep them for the binding's life.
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
 * Holds typed references to every view of the layout_hot_search_flexbox layout that has an ID.
 */
public final class LayoutHotSearchFlexboxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hotSearchTitleTextView;

    @NonNull
    public final ImageView topThreeImageView;

    private LayoutHotSearchFlexboxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotSearchTitleTextView, @NonNull ImageView topThreeImageView) {
        this.rootView = rootView;
        this.hotSearchTitleTextView = hotSearchTitleTextView;
        this.topThreeImageView = topThreeImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotSearchFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotSearchFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses the parent to make layout params, but
        // returns the inflated root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.layout_hot_search_flexbox, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotSearchFlexboxBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so a failed lookup breaks out with this variable still
        // naming the missing view.
        int id;
        missingId:
        {
            id = R.id.hot_search_title_textView;
            TextView hotSearchTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchTitleTextView == null) {
                break missingId;
            }

            id = R.id.top_three_imageView;
            ImageView topThreeImageView = ViewBindings.findChildViewById(rootView, id);
            if (topThreeImageView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new LayoutHotSearchFlexboxBinding((ConstraintLayout) rootView, hotSearchTitleTextView, topThreeImageView);
        }
        // Reached only by a break. A missing top_three_imageView, for example, puts that view's
        // full resource name at the end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
