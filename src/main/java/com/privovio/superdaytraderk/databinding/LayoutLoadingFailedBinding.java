/*
 * Binds layout_loading_failed and exposes an alert TextView and a refresh TextView under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind finds both views by
 * id and builds the binding only if both exist; otherwise it throws with the first absent id.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

/**
 * View binding for {@link R.layout#layout_loading_failed}
 */
public final class LayoutLoadingFailedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alertTextView;

    @NonNull
    public final TextView refreshButtonTextView;

    private LayoutLoadingFailedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView alertTextView, @NonNull TextView refreshButtonTextView) {
        this.rootView = rootView;
        this.alertTextView = alertTextView;
        this.refreshButtonTextView = refreshButtonTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the root, not parent. parent only supplies LayoutParams, and
        // addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.layout_loading_failed, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingFailedBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // alert_textView is checked first, so when neither view exists the message names it.
            id = R.id.alert_textView;
            TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
            if (alertTextView == null) {
                break missingId;
            }

            id = R.id.refresh_button_textView;
            TextView refreshButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (refreshButtonTextView == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after both lookups succeed, so a root of another type
            // yields ClassCastException.
            return new LayoutLoadingFailedBinding((ConstraintLayout) rootView, alertTextView,
                    refreshButtonTextView);
        }
        // getResourceName gives the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
