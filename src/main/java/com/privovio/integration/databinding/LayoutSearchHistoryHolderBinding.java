/*
 * Builds a typed handle on the layout_search_history_holder layout: its ConstraintLayout root, an
 * ImageView, a plain View and two TextViews. Both inflate overloads go through bind, which looks
 * the four children up once, in a fixed order, and stops at the first one missing. The fields then
 * keep the found views for as long as the binding lives.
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
 * Holds typed references to every view of the layout_search_history_holder layout that has an ID.
 */
public final class LayoutSearchHistoryHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView historyAddStockImageView;

    @NonNull
    public final View historyAddStockTouchView;

    @NonNull
    public final TextView historyEntryKeyTextView;

    @NonNull
    public final TextView historyEntryNameTextView;

    private LayoutSearchHistoryHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView historyAddStockImageView, @NonNull View historyAddStockTouchView, @NonNull TextView historyEntryKeyTextView, @NonNull TextView historyEntryNameTextView) {
        this.rootView = rootView;
        this.historyAddStockImageView = historyAddStockImageView;
        this.historyAddStockTouchView = historyAddStockTouchView;
        this.historyEntryKeyTextView = historyEntryKeyTextView;
        this.historyEntryNameTextView = historyEntryNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchHistoryHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchHistoryHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root instead of the parent while still letting the
        // parent supply layout params; attaching, when asked for, is done just below.
        View root = inflater.inflate(R.layout.layout_search_history_holder, parent, false);
        // A true attachToParent with a null parent fails here, because addView is called on the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchHistoryHolderBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step; after a break it names the view that was
        // missing.
        int id;
        missingId:
        {
            // Lookups run in this order, so if several views are missing, the exception names the
            // first one in this sequence.
            id = R.id.history_add_stock_imageView;
            ImageView historyAddStockImageView = ViewBindings.findChildViewById(rootView, id);
            if (historyAddStockImageView == null) {
                break missingId;
            }

            id = R.id.history_add_stock_touch_view;
            // The touch view is declared as a plain View, so any view type carrying this ID passes
            // the lookup.
            View historyAddStockTouchView = ViewBindings.findChildViewById(rootView, id);
            if (historyAddStockTouchView == null) {
                break missingId;
            }

            id = R.id.history_entry_key_textView;
            TextView historyEntryKeyTextView = ViewBindings.findChildViewById(rootView, id);
            if (historyEntryKeyTextView == null) {
                break missingId;
            }

            id = R.id.history_entry_name_textView;
            TextView historyEntryNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (historyEntryNameTextView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root is cast to ConstraintLayout
            // here, which throws ClassCastException if the layout's root is of another type.
            return new LayoutSearchHistoryHolderBinding((ConstraintLayout) rootView, historyAddStockImageView, historyAddStockTouchView, historyEntryKeyTextView, historyEntryNameTextView);
        }
        // Builds the message from the resource name of the missing ID, for example the full name
        // of history_entry_name_textView when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
