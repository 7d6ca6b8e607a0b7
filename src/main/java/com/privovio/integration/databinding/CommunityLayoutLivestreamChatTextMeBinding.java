/*
 * Binds the community_layout_livestream_chat_text_me layout, holding a content container, a
 * content text, a time text and a guideline. inflate creates the tree and passes its root to bind.
 * bind looks up the four views in order and builds the holder only if every one exists; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Fields are public final and set once by the private constructor, so callers set text on them
 * directly.
 */
public final class CommunityLayoutLivestreamChatTextMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainerConstrainLayout;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final TextView createTimeTextView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftLimitGuideline;

    /**
     * Private; bind is the only caller and passes it views that have already been null-checked.
     */
    private CommunityLayoutLivestreamChatTextMeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentContainerConstrainLayout,
        @NonNull TextView contentTextView,
        @NonNull TextView createTimeTextView,
        @NonNull androidx.constraintlayout.widget.Guideline leftLimitGuideline
    ) {
        this.rootView = rootView;
        this.contentContainerConstrainLayout = contentContainerConstrainLayout;
        this.contentTextView = contentTextView;
        this.createTimeTextView = createTimeTextView;
        this.leftLimitGuideline = leftLimitGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent; the returned root is not attached
     * anywhere.
     */
    @NonNull
    public static CommunityLayoutLivestreamChatTextMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static CommunityLayoutLivestreamChatTextMeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot false keeps the inflated view as the return value, while parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.community_layout_livestream_chat_text_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatTextMeBinding bind(@NonNull View rootView) {
        // Holds each id as it is tried, so the throw can report it after a break.
        int id;
        // Breaking out of this block skips the return and reaches the throw; a layout missing only
        // the guideline passes three checks and reports the guideline id.
        missingId: {
            id = R.id.content_container_constrainLayout;
            ConstraintLayout contentContainerConstrainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainerConstrainLayout == null) {
                break missingId;
            }

            id = R.id.content_textView;
            // Searches below rootView only; the cast makes a non-TextView under this id fail with
            // a ClassCastException.
            TextView contentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.create_time_textView;
            TextView createTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createTimeTextView == null) {
                break missingId;
            }

            id = R.id.left_limit_guideline;
            androidx.constraintlayout.widget.Guideline leftLimitGuideline = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (leftLimitGuideline == null) {
                break missingId;
            }

            // All four views were found; rootView itself must still be a ConstraintLayout for this
            // cast to succeed.
            return new CommunityLayoutLivestreamChatTextMeBinding(
                (ConstraintLayout) rootView,
                contentContainerConstrainLayout,
                contentTextView,
                createTimeTextView,
                leftLimitGuideline
            );
        }
        // getResourceName maps the failed id to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
