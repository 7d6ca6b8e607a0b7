/*
 * Binds the community_item_comment_dialog_fragment layout to typed fields: the ConstraintLayout
 * root, also exposed as communityCommentSingleConstraintLayout, plus three ImageViews and four
 * TextViews found by ID. inflate builds the view tree and passes its root to bind, which checks
 * each required ID in turn and throws NullPointerException naming the first one absent. The
 * private constructor is called only from bind after every lookup has succeeded, so no field is
 * null.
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
 * Holds typed references to every view of the community_item_comment_dialog_fragment layout that has an ID.
 */
public final class CommunityItemCommentDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView communityAvatarImageView;

    /**
     * Holds rootView itself; bind assigns the root here instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout communityCommentSingleConstraintLayout;

    @NonNull
    public final TextView communityCommentTextView;

    @NonNull
    public final TextView communityCommentTimeTextView;

    @NonNull
    public final TextView communityLikeCountTextView;

    @NonNull
    public final ImageView communityLikeIconImageView;

    @NonNull
    public final ImageView communityMoreImageView;

    @NonNull
    public final TextView communityNicknameTextView;

    /**
     * Reached only from bind once all seven child lookups have returned views.
     */
    private CommunityItemCommentDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView communityAvatarImageView, @NonNull ConstraintLayout communityCommentSingleConstraintLayout, @NonNull TextView communityCommentTextView, @NonNull TextView communityCommentTimeTextView, @NonNull TextView communityLikeCountTextView, @NonNull ImageView communityLikeIconImageView, @NonNull ImageView communityMoreImageView, @NonNull TextView communityNicknameTextView) {
        this.rootView = rootView;
        this.communityAvatarImageView = communityAvatarImageView;
        this.communityCommentSingleConstraintLayout = communityCommentSingleConstraintLayout;
        this.communityCommentTextView = communityCommentTextView;
        this.communityCommentTimeTextView = communityCommentTimeTextView;
        this.communityLikeCountTextView = communityLikeCountTextView;
        this.communityLikeIconImageView = communityLikeIconImageView;
        this.communityMoreImageView = communityMoreImageView;
        this.communityNicknameTextView = communityNicknameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityItemCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityItemCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater returning the layout's root. The addView below does
        // the attaching, so bind never gets the parent instead.
        View root = inflater.inflate(R.layout.community_item_comment_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityItemCommentDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to that view's ID,
        // which the code after the block turns into the error message.
        missingId:
        {
            // Lookups run in field order and the first null stops the rest, so when several views
            // are absent the message names only the earliest.
            id = R.id.community_avatar_imageView;
            ImageView communityAvatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (communityAvatarImageView == null) {
                break missingId;
            }

            // The root is cast, not searched, so a root of any other type throws
            // ClassCastException before the later lookups run.
            ConstraintLayout communityCommentSingleConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.community_comment_textView;
            TextView communityCommentTextView = ViewBindings.findChildViewById(rootView, id);
            if (communityCommentTextView == null) {
                break missingId;
            }

            id = R.id.community_comment_time_textView;
            TextView communityCommentTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (communityCommentTimeTextView == null) {
                break missingId;
            }

            id = R.id.community_like_count_textView;
            TextView communityLikeCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (communityLikeCountTextView == null) {
                break missingId;
            }

            id = R.id.community_like_icon_imageView;
            ImageView communityLikeIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (communityLikeIconImageView == null) {
                break missingId;
            }

            id = R.id.community_more_imageView;
            ImageView communityMoreImageView = ViewBindings.findChildViewById(rootView, id);
            if (communityMoreImageView == null) {
                break missingId;
            }

            id = R.id.community_nickname_textView;
            TextView communityNicknameTextView = ViewBindings.findChildViewById(rootView, id);
            if (communityNicknameTextView == null) {
                break missingId;
            }

            // rootView is cast once more for the root field; both casts give the same instance.
            return new CommunityItemCommentDialogFragmentBinding((ConstraintLayout) rootView, communityAvatarImageView, communityCommentSingleConstraintLayout, communityCommentTextView, communityCommentTimeTextView, communityLikeCountTextView, communityLikeIconImageView, communityMoreImageView, communityNicknameTextView);
        }
        // getResourceName yields the ID's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
