/*
 * Wraps the item_trend_k_article_stock_tag layout, whose root, a single TextView, is itself the
 * only view exposed. inflate creates the view and passes it to bind, which checks it for null and
 * casts it, so rootView and tagTextView end up as the same object.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.superdaytraderk.R;

/**
 * View binding for {@link R.layout#item_trend_k_article_stock_tag}
 */
public final class ItemTrendKArticleStockTagBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, so changing its text or style changes the root.
     */
    @NonNull
    public final TextView tagTextView;

    private ItemTrendKArticleStockTagBinding(@NonNull TextView rootView,
            @NonNull TextView tagTextView) {
        this.rootView = rootView;
        this.tagTextView = tagTextView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendKArticleStockTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendKArticleStockTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trend_k_article_stock_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrendKArticleStockTagBinding bind(@NonNull View rootView) {
        // There is no child search here, so null is the only failure this check covers. A non-null
        // view that is not a TextView fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tagTextView = (TextView) rootView;

        return new ItemTrendKArticleStockTagBinding((TextView) rootView, tagTextView);
    }
}
