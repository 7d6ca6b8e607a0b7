/*
 * Binds layout_create_article_input_collapse and exposes its text input, four image views and a
 * CoordinatorLayout. Both inflate overloads build the view tree from that layout and send its root
 * to bind. bind looks up six children by id in a fixed order and builds the binding only if each
 * one is present; otherwise it throws with the first absent id. Because the constructor is
 * private, every instance has all six fields non-null, and getRoot hands back the ConstraintLayout
 * that holds them.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

/**
 * View binding for {@link R.layout#layout_create_article_input_collapse}
 */
public final class LayoutCreateArticleInputCollapseBinding implements ViewBinding {

    /**
     * Root ConstraintLayout; the six public fields are all descendants of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText articleInputEditText;

    @NonNull
    public final ImageView createArticleImageView;

    @NonNull
    public final ImageView expandImageView;

    @NonNull
    public final ImageView pickImageImageView;

    @NonNull
    public final ImageView pickVideoImageView;

    /**
     * A CoordinatorLayout below the root. It is looked up last in bind, so its absence is reported
     * only when the five views before it were all found.
     */
    @NonNull
    public final CoordinatorLayout snackbarCoodinatorLayout;

    private LayoutCreateArticleInputCollapseBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText articleInputEditText, @NonNull ImageView createArticleImageView,
            @NonNull ImageView expandImageView, @NonNull ImageView pickImageImageView,
            @NonNull ImageView pickVideoImageView,
            @NonNull CoordinatorLayout snackbarCoodinatorLayout) {
        this.rootView = rootView;
        this.articleInputEditText = articleInputEditText;
        this.createArticleImageView = createArticleImageView;
        this.expandImageView = expandImageView;
        this.pickImageImageView = pickImageImageView;
        this.pickVideoImageView = pickVideoImageView;
        this.snackbarCoodinatorLayout = snackbarCoodinatorLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreateArticleInputCollapseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's own layout size attributes are not turned into
        // LayoutParams, and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreateArticleInputCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the root view instead of parent, while parent is still
        // used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_create_article_input_collapse, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreateArticleInputCollapseBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // findChildViewById searches only below rootView. A rootView that is not a ViewGroup
            // yields null here, and the error then names article_input_editText.
            id = R.id.article_input_editText;
            EditText articleInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (articleInputEditText == null) {
                break missingId;
            }

            id = R.id.create_article_imageView;
            ImageView createArticleImageView = ViewBindings.findChildViewById(rootView, id);
            if (createArticleImageView == null) {
                break missingId;
            }

            id = R.id.expand_imageView;
            ImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
            if (expandImageView == null) {
                break missingId;
            }

            id = R.id.pick_image_imageView;
            ImageView pickImageImageView = ViewBindings.findChildViewById(rootView, id);
            if (pickImageImageView == null) {
                break missingId;
            }

            id = R.id.pick_video_imageView;
            ImageView pickVideoImageView = ViewBindings.findChildViewById(rootView, id);
            if (pickVideoImageView == null) {
                break missingId;
            }

            id = R.id.snackbar_coodinatorLayout;
            CoordinatorLayout snackbarCoodinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (snackbarCoodinatorLayout == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a wrong root type surfaces as
            // ClassCastException, not as the missing-view exception.
            return new LayoutCreateArticleInputCollapseBinding((ConstraintLayout) rootView,
                    articleInputEditText, createArticleImageView, expandImageView, pickImageImageView,
                    pickVideoImageView, snackbarCoodinatorLayout);
        }
        // Only reached by a break, when id holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
