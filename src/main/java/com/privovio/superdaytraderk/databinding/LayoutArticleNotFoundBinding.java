/*
 * Binds the layout_article_not_found layout and gives typed access to its ImageView and TextView.
 * inflate builds the tree and delegates to bind. bind finds both children by id under the
 * ConstraintLayout root and builds the binding only when both exist; otherwise it throws, naming
 * the first absent id.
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
 * View binding for {@link R.layout#layout_article_not_found}
 */
public final class LayoutArticleNotFoundBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final TextView textView50;

    private LayoutArticleNotFoundBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView8, @NonNull TextView textView50) {
        this.rootView = rootView;
        this.imageView8 = imageView8;
        this.textView50 = textView50;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutArticleNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutArticleNotFoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the ConstraintLayout root rather than
        // parent. addView below attaches it only when asked, and a null parent then throws.
        View root = inflater.inflate(R.layout.layout_article_not_found, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutArticleNotFoundBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // imageView8 is searched first, so when both views are absent the error names
            // imageView8.
            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.textView50;
            TextView textView50 = ViewBindings.findChildViewById(rootView, id);
            if (textView50 == null) {
                break missingId;
            }

            // The root is cast only here, after both children were found. A root of another type
            // throws ClassCastException.
            return new LayoutArticleNotFoundBinding((ConstraintLayout) rootView, imageView8,
                    textView50);
        }
        // Turns the int id into its readable package:id/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
