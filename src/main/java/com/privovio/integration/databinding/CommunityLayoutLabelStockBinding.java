/*
 * Wraps a stock label layout made of two text views and a button inside a ConstraintLayout root.
 * Callers inflate it through either inflate overload or bind an existing root. Both paths reach
 * bind, which resolves the three children by id once and throws on the first absent one. A
 * returned object therefore always holds all three views.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutLabelStockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelStockKeyTextView;

    @NonNull
    public final Button labelStockLabelButton;

    @NonNull
    public final TextView labelStockNameTextView;

    /**
     * Private, so instances are only built by bind after all three views are found.
     */
    private CommunityLayoutLabelStockBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView labelStockKeyTextView, @NonNull Button labelStockLabelButton,
                                             @NonNull TextView labelStockNameTextView) {
        this.rootView = rootView;
        this.labelStockKeyTextView = labelStockKeyTextView;
        this.labelStockLabelButton = labelStockLabelButton;
        this.labelStockNameTextView = labelStockNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityLayoutLabelStockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityLayoutLabelStockBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params; attaching is done separately
        // below, so attachToParent true requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.community_layout_label_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutLabelStockBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id holding the id just searched, and only
        // a full pass reaches the return.
        missingId:
        {
            id = R.id.label_stock_key_textView;
            // findChildViewById yields null when no view below the root has the id; the key text
            // view is checked first, so it is named even if others are also missing.
            TextView labelStockKeyTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelStockKeyTextView == null) {
                break missingId;
            }

            id = R.id.label_stock_label_button;
            Button labelStockLabelButton = ViewBindings.findChildViewById(rootView, id);
            if (labelStockLabelButton == null) {
                break missingId;
            }

            id = R.id.label_stock_name_textView;
            TextView labelStockNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelStockNameTextView == null) {
                break missingId;
            }

            // The root is cast only after all three lookups pass; a root of any other type throws
            // ClassCastException here.
            return new CommunityLayoutLabelStockBinding((ConstraintLayout) rootView, labelStockKeyTextView,
                    labelStockLabelButton, labelStockNameTextView);
        }
        // Converts the numeric id to its package:type/entry resource name, so a missing button
        // yields a message ending in id/label_stock_label_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
