/*
 * Binds the community_layout_livestream_chat_image_me layout: inflate builds the tree and bind
 * finds three required child views by id. bind returns an instance only when all three exist, and
 * casts the root to ConstraintLayout. A missing child makes bind throw a NullPointerException that
 * names the first id it could not find.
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

public final class CommunityLayoutLivestreamChatImageMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView contentImageView;

    @NonNull
    public final TextView createTimeTextView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftLimitGuideline;

    /**
     * Private, so every instance comes from bind with all three views already found.
     */
    private CommunityLayoutLivestreamChatImageMeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView contentImageView,
        @NonNull TextView createTimeTextView,
        @NonNull androidx.constraintlayout.widget.Guideline leftLimitGuideline
    ) {
        this.rootView = rootView;
        this.contentImageView = contentImageView;
        this.createTimeTextView = createTimeTextView;
        this.leftLimitGuideline = leftLimitGuideline;
    }

    /**
     * Gives back the same root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityLayoutLivestreamChatImageMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static CommunityLayoutLivestreamChatImageMeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params here; attaching is done separately below so the
        // inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.community_layout_livestream_chat_image_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatImageMeBinding bind(@NonNull View rootView) {
        // Kept outside the block so the throw can report the id that was being looked up when
        // binding stopped.
        int id;
        missingId: {
            id = R.id.content_imageView;
            // The explicit cast makes a view of another type under this id fail with a
            // ClassCastException, while a null result passes the cast and is caught by the check
            // below.
            ImageView contentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contentImageView == null) {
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

            return new CommunityLayoutLivestreamChatImageMeBinding(
                (ConstraintLayout) rootView,
                contentImageView,
                createTimeTextView,
                leftLimitGuideline
            );
        }
        // Only reached through a break, with id still holding the failed lookup, for example the
        // guideline id when the other two views were found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
