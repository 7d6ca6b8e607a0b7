/*
 * Binds the community_layout_livestream_chat_sticker_me layout, holding a content container, a
 * time text, a guideline and a sticker image. inflate builds the tree and hands the root to bind,
 * which looks up the four views in order and builds the holder only when none is missing. A
 * missing view makes bind throw a NullPointerException naming that id, and a root that is not a
 * ConstraintLayout fails the cast.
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

public final class CommunityLayoutLivestreamChatStickerMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested ConstraintLayout bound by its own id; it must be declared with that type in the
     * layout, or the cast in bind throws.
     */
    @NonNull
    public final ConstraintLayout contentContainerConstrainLayout;

    @NonNull
    public final TextView createTimeTextView;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftLimitGuideline;

    @NonNull
    public final ImageView stickerImageView;

    /**
     * Private constructor that stores the four views bind found; it is never given a null, because
     * bind throws first.
     */
    private CommunityLayoutLivestreamChatStickerMeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentContainerConstrainLayout,
        @NonNull TextView createTimeTextView,
        @NonNull androidx.constraintlayout.widget.Guideline leftLimitGuideline,
        @NonNull ImageView stickerImageView
    ) {
        this.rootView = rootView;
        this.contentContainerConstrainLayout = contentContainerConstrainLayout;
        this.createTimeTextView = createTimeTextView;
        this.leftLimitGuideline = leftLimitGuideline;
        this.stickerImageView = stickerImageView;
    }

    /**
     * Returns the root that bind received, so it is the inflated view and not the parent
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityLayoutLivestreamChatStickerMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent set to true, parent must be a real ViewGroup; otherwise the addView call
     * throws a NullPointerException.
     */
    @NonNull
    public static CommunityLayoutLivestreamChatStickerMeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false so inflate returns the new view; parent still lets the
        // inflater give it matching layout params.
        View root = inflater.inflate(R.layout.community_layout_livestream_chat_sticker_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutLivestreamChatStickerMeBinding bind(@NonNull View rootView) {
        // The current id is kept outside the block so the throw can report it after a break.
        int id;
        // A break from any check jumps past the return to the throw; with checks in this order, a
        // layout lacking both the container and the sticker image reports the container id.
        missingId: {
            id = R.id.content_container_constrainLayout;
            // Looks only below rootView, and a null result passes the cast, then leads to the
            // break below.
            ConstraintLayout contentContainerConstrainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainerConstrainLayout == null) {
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

            id = R.id.sticker_imageView;
            ImageView stickerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stickerImageView == null) {
                break missingId;
            }

            // All four views exist at this point; the only failure left is the cast of rootView to
            // ConstraintLayout.
            return new CommunityLayoutLivestreamChatStickerMeBinding(
                (ConstraintLayout) rootView,
                contentContainerConstrainLayout,
                createTimeTextView,
                leftLimitGuideline,
                stickerImageView
            );
        }
        // Converts the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
