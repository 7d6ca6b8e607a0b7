/*
 * Binds layout_create_article_input_expand. It holds the same input, image and CoordinatorLayout
 * ids as the collapsed input binding, plus a question TextView and a plain View. inflate builds
 * the tree and delegates to bind, which resolves eight children by id in order and builds the
 * binding only once all are found. A missing child stops binding with a NullPointerException
 * naming its id, so every field is non-null, and getRoot returns the ConstraintLayout root.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

/**
 * View binding for {@link R.layout#layout_create_article_input_expand}
 */
public final class LayoutCreateArticleInputExpandBinding implements ViewBinding {

    /**
     * Root ConstraintLayout that bind receives and casts; all eight public fields lie beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText articleInputEditText;

    @NonNull
    public final TextView askQuestionTextView;

    @NonNull
    public final ImageView createArticleImageView;

    @NonNull
    public final ImageView expandImageView;

    @NonNull
    public final ImageView pickImageImageView;

    @NonNull
    public final ImageView pickVideoImageView;

    @NonNull
    public final CoordinatorLayout snackbarCoodinatorLayout;

    /**
     * Typed only as View, so bind accepts a view of any class under the id view28 and never fails
     * on its type.
     */
    @NonNull
    public final View view28;

    /**
     * Only bind calls this, and only after every lookup has returned non-null.
     */
    private LayoutCreateArticleInputExpandBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText articleInputEditText, @NonNull TextView askQuestionTextView,
            @NonNull ImageView createArticleImageView, @NonNull ImageView expandImageView,
            @NonNull ImageView pickImageImageView, @NonNull ImageView pickVideoImageView,
            @NonNull CoordinatorLayout snackbarCoodinatorLayout, @NonNull View view28) {
        this.rootView = rootView;
        this.articleInputEditText = articleInputEditText;
        this.askQuestionTextView = askQuestionTextView;
        this.createArticleImageView = createArticleImageView;
        this.expandImageView = expandImageView;
        this.pickImageImageView = pickImageImageView;
        this.pickVideoImageView = pickVideoImageView;
        this.snackbarCoodinatorLayout = snackbarCoodinatorLayout;
        this.view28 = view28;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreateArticleInputExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add getRoot() to a container itself, and the
        // root's layout size attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreateArticleInputExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which bind needs, rather than
        // parent.
        View root = inflater.inflate(R.layout.layout_create_article_input_expand, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreateArticleInputExpandBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Lookup order fixes which id is reported. With both articleInputEditText and view28
            // absent, the message names article_input_editText.
            id = R.id.article_input_editText;
            EditText articleInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (articleInputEditText == null) {
                break missingId;
            }

            id = R.id.ask_question_textView;
            TextView askQuestionTextView = ViewBindings.findChildViewById(rootView, id);
            if (askQuestionTextView == null) {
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

            id = R.id.view28;
            View view28 = ViewBindings.findChildViewById(rootView, id);
            if (view28 == null) {
                break missingId;
            }

            // Because rootView is cast here, a root that is not a ConstraintLayout throws
            // ClassCastException only after all eight children have resolved.
            return new LayoutCreateArticleInputExpandBinding((ConstraintLayout) rootView,
                    articleInputEditText, askQuestionTextView, createArticleImageView, expandImageView,
                    pickImageImageView, pickVideoImageView, snackbarCoodinatorLayout, view28);
        }
        // Converts id to its package:id/name string, for example one ending in :id/view28 when
        // that was the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
