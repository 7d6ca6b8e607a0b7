/*
 * View binding for the chance_tab layout: inflate builds the layout and hands its root to bind.
 * bind looks up both required child views by ID and returns the binding, or throws naming the
 * first missing ID.
 */
package com.privovio.superdaytraderk.databinding;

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
import com.privovio.superdaytraderk.R;

/**
 * Holds typed references to every view of the chance_tab layout that has an ID.
 */
public final class ChanceTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView scrollImageView;

    @NonNull
    public final TextView titleTextView;

    private ChanceTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView scrollImageView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.scrollImageView = scrollImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChanceTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChanceTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so the parent only supplies layout
        // params and the view is added explicitly below; a null parent with attachToParent true
        // throws.
        View root = inflater.inflate(R.layout.chance_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChanceTabBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id holding the missing view's
        // ID, skipping the constructor.
        missingId:
        {
            id = R.id.scroll_imageView;
            ImageView scrollImageView = ViewBindings.findChildViewById(rootView, id);
            if (scrollImageView == null) {
                break missingId;
            }

            id = R.id.title_textView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or the cast throws.
            return new ChanceTabBinding((ConstraintLayout) rootView, scrollImageView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
