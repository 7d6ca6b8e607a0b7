/*
 * Binds the community_layout_livestream_chat_image_other layout, whose five required views add a
 * sender nickname text and a sender profile image to the content image, time text and guideline.
 * inflate creates the tree and calls bind; bind checks each id in turn and stops at the first
 * missing one. The root must be a ConstraintLayout, because bind casts it before construction.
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
 * All five view fields are public final and set once, so callers write to them directly and never
 * need to look the views up again.
 */
public final class CommunityLayoutLivestreamChatImageOtherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView contentImageView;

    @NonNull
    public final TextView createTimeTextView;

    /**
     * A ConstraintLayout Guideline held like the other views; bind requires it even though it
     * shows no content itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightLimitGuideline;

    @NonNull
    public final TextView senderNickNameTextView;

    @NonNull
    public final ImageView senderProfileImageView;

    /**
     * Private, so the only way to obtain an instance is through bind after every lookup succeeded.
     */
    private CommunityLayoutLivestreamChatImageOtherBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView contentImageView,
        @NonNull TextView createTimeTextView,
        @NonNull androidx.constraintlayout.widget.Guideline rightLimitGuideline,
        @NonNull TextView senderNickNameTextView,
        @NonNull ImageView senderProfileImageView
    ) {
        this.rootView = rootView;
        this.contentImageView = contentImageView;
        this.createTimeTextView = createTimeTextView;
        this.rightLimitGuideline = rightLimitGuideline;
        this.senderNickNameTextView = senderNickNameTextView;
        this.senderProfileImageView = senderProfileImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and no attaching; the caller
     * adds getRoot to a container later.
     */
    @NonNull
    public static CommunityLayoutLivestreamChatImageOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatImageOtherBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent without attaching it, so the returned view is the new root itself.
        View root = inflater.inflate(R.layout.community_layout_livestream_chat_image_other, parent, false);
        // Attaching before bind means a failed bind still leaves the new view inside parent; a
        // null parent with true here throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatImageOtherBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the exception after the block can name it.
        int id;
        // Each failed check breaks out of this block to the throw below, so the order of the
        // checks decides which id is reported when several views are missing.
        missingId: {
            id = R.id.content_imageView;
            // Searches the views below rootView, not rootView itself; the cast turns a wrongly
            // typed view into a ClassCastException.
            ImageView contentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contentImageView == null) {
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

            // Reached only when all five views were found; the root cast here fails if the
            // layout's top view is not a ConstraintLayout.
            return new CommunityLayoutLivestreamChatImageOtherBinding(
                (ConstraintLayout) rootView,
                contentImageView,
                createTimeTextView,
                rightLimitGuideline,
                senderNickNameTextView,
                senderProfileImageView
            );
        }
        // getResourceName converts the stored id into its resource name, such as the sender
        // profile id when that is the first view missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
