/*
 * Binds the layout_edit_stocklist_holder layout to its ConstraintLayout root and seven children
 * found by ID: three plain Views, two ImageViews and two TextViews. inflate creates the tree and
 * passes the root to bind. bind resolves the seven IDs in field order, throws NullPointerException
 * naming the first one absent, and only then casts the root and builds the instance.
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
 * Holds typed references to every view of the layout_edit_stocklist_holder layout that has an ID.
 */
public final class LayoutEditStocklistHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as View, so any widget carrying this ID satisfies the lookup; the same holds for
     * the other two touch views.
     */
    @NonNull
    public final View deleteTouchView;

    @NonNull
    public final ImageView moveImageView;

    @NonNull
    public final View moveTouchView;

    @NonNull
    public final TextView stockKeyTextView;

    @NonNull
    public final TextView stockNameTextView;

    @NonNull
    public final ImageView transferImageView;

    @NonNull
    public final View transferTouchView;

    /**
     * The three View parameters share a type, as do the ImageView pair and the TextView pair, so
     * an argument swap here or in bind would compile and bind the wrong views.
     */
    private LayoutEditStocklistHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View deleteTouchView, @NonNull ImageView moveImageView, @NonNull View moveTouchView, @NonNull TextView stockKeyTextView, @NonNull TextView stockNameTextView, @NonNull ImageView transferImageView, @NonNull View transferTouchView) {
        this.rootView = rootView;
        this.deleteTouchView = deleteTouchView;
        this.moveImageView = moveImageView;
        this.moveTouchView = moveTouchView;
        this.stockKeyTextView = stockKeyTextView;
        this.stockNameTextView = stockNameTextView;
        this.transferImageView = transferImageView;
        this.transferTouchView = transferTouchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditStocklistHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflater no parent from which to build the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditStocklistHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's root; the addView below attaches it,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_edit_stocklist_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditStocklistHolderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still naming that view, so one
        // throw after the block covers all seven checks.
        missingId:
        {
            // The first null stops the rest, so when several views are absent only the earliest in
            // this order is named.
            id = R.id.delete_touch_view;
            View deleteTouchView = ViewBindings.findChildViewById(rootView, id);
            if (deleteTouchView == null) {
                break missingId;
            }

            id = R.id.move_imageView;
            ImageView moveImageView = ViewBindings.findChildViewById(rootView, id);
            if (moveImageView == null) {
                break missingId;
            }

            id = R.id.move_touch_view;
            View moveTouchView = ViewBindings.findChildViewById(rootView, id);
            if (moveTouchView == null) {
                break missingId;
            }

            id = R.id.stock_key_textView;
            TextView stockKeyTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockKeyTextView == null) {
                break missingId;
            }

            id = R.id.stock_name_textView;
            TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockNameTextView == null) {
                break missingId;
            }

            id = R.id.transfer_imageView;
            ImageView transferImageView = ViewBindings.findChildViewById(rootView, id);
            if (transferImageView == null) {
                break missingId;
            }

            id = R.id.transfer_touch_view;
            View transferTouchView = ViewBindings.findChildViewById(rootView, id);
            if (transferTouchView == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup, so a root of another type throws
            // ClassCastException instead of the missing-ID error.
            return new LayoutEditStocklistHolderBinding((ConstraintLayout) rootView, deleteTouchView, moveImageView, moveTouchView, stockKeyTextView, stockNameTextView, transferImageView, transferTouchView);
        }
        // getResourceName yields the ID's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
