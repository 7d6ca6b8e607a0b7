/*
 * Binds the community_layout_livestream_chat_sticker_other layout and its six required views: a
 * content container, a time text, a guideline, a sender nickname text, a sender profile image and
 * a sticker image. The inflate overloads create the view tree and call bind. bind finds each view
 * by id in a fixed order and returns a holder only when all six exist; otherwise it throws a
 * NullPointerException that names the first missing id. The root view must be a ConstraintLayout.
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
 * All six view references are public final fields assigned once in the constructor, so a holder
 * keeps pointing at the same views for as long as it lives.
 */
public final class CommunityLayoutLivestreamChatStickerOtherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainerConstrainLayout;

    @NonNull
    public final TextView createTimeTextView;

    /**
     * A ConstraintLayout Guideline that bind requires like any visible view; a layout without it
     * cannot be bound.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightLimitGuideline;

    @NonNull
    public final TextView senderNickNameTextView;

    @NonNull
    public final ImageView senderProfileImageView;

    @NonNull
    public final ImageView stickerImageView;

    /**
     * Private, so instances exist only after bind has confirmed that all six views are present.
     */
    private CommunityLayoutLivestreamChatStickerOtherBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentContainerConstrainLayout,
        @NonNull TextView createTimeTextView,
        @NonNull androidx.constraintlayout.widget.Guideline rightLimitGuideline,
        @NonNull TextView senderNickNameTextView,
        @NonNull ImageView senderProfileImageView,
        @NonNull ImageView stickerImageView
    ) {
        this.rootView = rootView;
        this.contentContainerConstrainLayout = contentContainerConstrainLayout;
        this.createTimeTextView = createTimeTextView;
        this.rightLimitGuideline = rightLimitGuideline;
        this.senderNickNameTextView = senderNickNameTextView;
        this.senderProfileImageView = senderProfileImageView;
        this.stickerImageView = stickerImageView;
    }

    /**
     * Exposes the private root, typed as ConstraintLayout, so callers can add it to a container or
     * measure it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no container layout params until the caller adds
     * it somewhere.
     */
    @NonNull
    public static CommunityLayoutLivestreamChatStickerOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatStickerOtherBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with parent but attachToRoot false gives the root layout params suited to
        // parent, yet returns the root itself for bind.
        View root = inflater.inflate(R.layout.community_layout_livestream_chat_sticker_other, parent, false);
        // Manual attach; parent must be non-null whenever attachToParent is true, and the view
        // stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatStickerOtherBinding bind(@NonNull View rootView) {
        // Declared before the block so that, after a break, the throw still knows which lookup
        // failed.
        int id;
        // Any failed check breaks to the throw, skipping the return; if only the sticker image is
        // absent, the first five lookups succeed and the sticker image id is reported.
        missingId: {
            id = R.id.content_container_constrainLayout;
            // findChildViewById searches below rootView, never rootView itself; the cast rejects a
            // view of the wrong type with a ClassCastException.
            ConstraintLayout contentContainerConstrainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainerConstrainLayout == null) {
                break missingId;
            }

            id = R.id.create_time_textView;
            TextView createTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createTimeTextView == null) {
                break missingId;
            }

            id = R.id.right_limit_guideline;
            androidx.constraintlayout.widget.Guideline rightLimitGuideline = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(rootView, id);
            if (rightLimitGuideline == null) {
                break missingId;
            }

            id = R.id.sender_nickName_textView;
            TextView senderNickNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (senderNickNameTextView == null) {
                break missingId;
            }

            id = R.id.sender_profile_imageView;
            ImageView senderProfileImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (senderProfileImageView == null) {
                break missingId;
            }

            id = R.id.sticker_imageView;
            ImageView stickerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stickerImageView == null) {
                break missingId;
            }

            // Reached only with all six views non-null; rootView is cast here, so a root of
            // another type fails at this point.
            return new CommunityLayoutLivestreamChatStickerOtherBinding(
                (ConstraintLayout) rootView,
                contentContainerConstrainLayout,
                createTimeTextView,
                rightLimitGuideline,
                senderNickNameTextView,
                senderProfileImageView,
                stickerImageView
            );
        }
        // Turns the last tried id into its resource name so the message shows a readable id
        // instead of an integer.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
