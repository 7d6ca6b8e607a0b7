/*
 * Builds a typed handle on the layout_search_result_holder layout: its ConstraintLayout root, an
 * ImageView, a plain View and two TextViews. Each inflate overload ends in bind, which finds the
 * four children once, in a fixed order, and throws at the first one missing. The binding then
 * serves the stored views without looking them up again.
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
 * Holds typed references to every view of the layout_search_result_holder layout that has an ID.
 */
public final class LayoutSearchResultHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addStockImageView;

    @NonNull
    public final View addStockTouchView;

    @NonNull
    public final TextView searchEntryKeyTextView;

    @NonNull
    public final TextView searchEntryNameTextView;

    private LayoutSearchResultHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addStockImageView, @NonNull View addStockTouchView, @NonNull TextView searchEntryKeyTextView, @NonNull TextView searchEntryNameTextView) {
        this.rootView = rootView;
        this.addStockImageView = addStockImageView;
        this.addStockTouchView = addStockTouchView;
        this.searchEntryKeyTextView = searchEntryKeyTextView;
        this.searchEntryNameTextView = searchEntryNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchResultHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchResultHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so the call returns it and not the parent; the parent
        // is used only for layout params unless attachToParent is true.
        View root = inflater.inflate(R.layout.layout_search_result_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchResultHolderBinding bind(@NonNull View rootView) {
        // Set before each lookup; after a break it still holds the ID that was not found, so the
        // message names the right view.
        int id;
        missingId:
        {
            // The lookup order fixes which view is reported when several are missing;
            // add_stock_imageView is checked first.
            id = R.id.add_stock_imageView;
            ImageView addStockImageView = ViewBindings.findChildViewById(rootView, id);
            if (addStockImageView == null) {
                break missingId;
            }

            id = R.id.add_stock_touch_view;
            // Declared as a plain View, so the lookup accepts whatever view type has this ID.
            View addStockTouchView = ViewBindings.findChildViewById(rootView, id);
            if (addStockTouchView == null) {
                break missingId;
            }

            id = R.id.search_entry_key_textView;
            TextView searchEntryKeyTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchEntryKeyTextView == null) {
                break missingId;
            }

            id = R.id.search_entry_name_textView;
            TextView searchEntryNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchEntryNameTextView == null) {
                break missingId;
            }

            // Only reached when all four views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new LayoutSearchResultHolderBinding((ConstraintLayout) rootView, addStockImageView, addStockTouchView, searchEntryKeyTextView, searchEntryNameTextView);
        }
        // Only a break reaches this line; the resource name, rather than the bare integer ID,
        // makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
