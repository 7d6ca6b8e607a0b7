/*
 * Holds direct references to the views of the item_trend_k_article layout so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * seventeen child views by id and passes them, with the root, to the private constructor. A
 * finished instance therefore has every field set, and getRoot returns the top view for placing on
 * screen. Any failed lookup stops binding with an exception that names the absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.components.NonOverlapConstraintLayout;
import com.privovio.superdaytraderk.stuff.viewpager.NestedScrollableHost;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for {@link R.layout#item_trend_k_article}
 */
public final class ItemTrendKArticleBinding implements ViewBinding {

    /**
     * Top of the inflated tree, typed as the project's NonOverlapConstraintLayout. It is private,
     * so callers reach it only through getRoot.
     */
    @NonNull
    private final NonOverlapConstraintLayout rootView;

    /**
     * Each public field below is a descendant of rootView found by its layout id in bind. The
     * fields are final and set only in the constructor, so they point at the same views for the
     * life of this binding object.
     */
    @NonNull
    public final TextView articleContentTextView;

    @NonNull
    public final ImageView authorAvatarImageView;

    @NonNull
    public final TextView authorNameTextView;

    @NonNull
    public final TabLayout imageTabLayout;

    @NonNull
    public final NestedScrollableHost imagesFrameLayout;

    @NonNull
    public final ViewPager2 imagesViewPager2;

    @NonNull
    public final ConstraintLayout likeAndReplyConstraintLayout;

    @NonNull
    public final ConstraintLayout likeConstraintLayout;

    @NonNull
    public final TextView likeCountTextView;

    @NonNull
    public final ImageView likeImageView;

    @NonNull
    public final TextView postTimeTextView;

    @NonNull
    public final ConstraintLayout replyConstraintLayout;

    @NonNull
    public final TextView replyCountTextView;

    @NonNull
    public final ImageView replyImageView;

    @NonNull
    public final TextView seeAllReplyTextView;

    @NonNull
    public final ImageView shareImageView;

    @NonNull
    public final RecyclerView stockTagRecyclerView;

    private ItemTrendKArticleBinding(@NonNull NonOverlapConstraintLayout rootView,
            @NonNull TextView articleContentTextView, @NonNull ImageView authorAvatarImageView,
            @NonNull TextView authorNameTextView, @NonNull TabLayout imageTabLayout,
            @NonNull NestedScrollableHost imagesFrameLayout,
            @NonNull ViewPager2 imagesViewPager2,
            @NonNull ConstraintLayout likeAndReplyConstraintLayout,
            @NonNull ConstraintLayout likeConstraintLayout, @NonNull TextView likeCountTextView,
            @NonNull ImageView likeImageView, @NonNull TextView postTimeTextView,
            @NonNull ConstraintLayout replyConstraintLayout,
            @NonNull TextView replyCountTextView, @NonNull ImageView replyImageView,
            @NonNull TextView seeAllReplyTextView, @NonNull ImageView shareImageView,
            @NonNull RecyclerView stockTagRecyclerView) {
        this.rootView = rootView;
        this.articleContentTextView = articleContentTextView;
        this.authorAvatarImageView = authorAvatarImageView;
        this.authorNameTextView = authorNameTextView;
        this.imageTabLayout = imageTabLayout;
        this.imagesFrameLayout = imagesFrameLayout;
        this.imagesViewPager2 = imagesViewPager2;
        this.likeAndReplyConstraintLayout = likeAndReplyConstraintLayout;
        this.likeConstraintLayout = likeConstraintLayout;
        this.likeCountTextView = likeCountTextView;
        this.likeImageView = likeImageView;
        this.postTimeTextView = postTimeTextView;
        this.replyConstraintLayout = replyConstraintLayout;
        this.replyCountTextView = replyCountTextView;
        this.replyImageView = replyImageView;
        this.seeAllReplyTextView = seeAllReplyTextView;
        this.shareImageView = shareImageView;
        this.stockTagRecyclerView = stockTagRecyclerView;
    }

    /**
     * Narrows the ViewBinding return type to NonOverlapConstraintLayout, so callers can use that
     * class's own methods without a cast.
     */
    @Override
    @NonNull
    public NonOverlapConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. LayoutInflater then has no container to build
     * LayoutParams from, so the root's layout size attributes from the XML are not applied, and
     * the caller must add the view somewhere itself.
     */
    @NonNull
    public static ItemTrendKArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it
     * and a null parent throws a NullPointerException.
     */
    @NonNull
    public static ItemTrendKArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes inflate return the layout root, which bind
        // needs, rather than parent. parent still lets the inflater build the root's LayoutParams,
        // and the attaching is done separately by addView.
        View root = inflater.inflate(R.layout.item_trend_k_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an item_trend_k_article tree, whether it came from inflate or from
     * elsewhere. Lookups run in field order, so when several ids are absent only the earliest,
     * such as article_content_textView, is reported.
     */
    @NonNull
    public static ItemTrendKArticleBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.article_content_textView;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself. It returns null when rootView is not a ViewGroup, so in that case this first
            // lookup already fails.
            TextView articleContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleContentTextView == null) {
                break missingId;
            }

            id = R.id.author_avatar_imageView;
            ImageView authorAvatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (authorAvatarImageView == null) {
                break missingId;
            }

            id = R.id.author_name_textView;
            TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (authorNameTextView == null) {
                break missingId;
            }

            id = R.id.image_tabLayout;
            TabLayout imageTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageTabLayout == null) {
                break missingId;
            }

            id = R.id.images_frameLayout;
            // Typed as the project's NestedScrollableHost. A view of another type under this id
            // makes the generic assignment throw ClassCastException rather than the missing-view
            // error.
            NestedScrollableHost imagesFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (imagesFrameLayout == null) {
                break missingId;
            }

            id = R.id.images_viewPager2;
            ViewPager2 imagesViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (imagesViewPager2 == null) {
                break missingId;
            }

            id = R.id.like_and_reply_constraintLayout;
            ConstraintLayout likeAndReplyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeAndReplyConstraintLayout == null) {
                break missingId;
            }

            id = R.id.like_constraintLayout;
            ConstraintLayout likeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeConstraintLayout == null) {
                break missingId;
            }

            id = R.id.like_count_textView;
            TextView likeCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (likeCountTextView == null) {
                break missingId;
            }

            id = R.id.like_imageView;
            ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
            if (likeImageView == null) {
                break missingId;
            }

            id = R.id.post_time_textView;
            TextView postTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (postTimeTextView == null) {
                break missingId;
            }

            id = R.id.reply_constraintLayout;
            ConstraintLayout replyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyConstraintLayout == null) {
                break missingId;
            }

            id = R.id.reply_count_textView;
            TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (replyCountTextView == null) {
                break missingId;
            }

            id = R.id.reply_imageView;
            ImageView replyImageView = ViewBindings.findChildViewById(rootView, id);
            if (replyImageView == null) {
                break missingId;
            }

            id = R.id.see_all_reply_textView;
            TextView seeAllReplyTextView = ViewBindings.findChildViewById(rootView, id);
            if (seeAllReplyTextView == null) {
                break missingId;
            }

            id = R.id.share_imageView;
            ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
            if (shareImageView == null) {
                break missingId;
            }

            id = R.id.stock_tag_recyclerView;
            RecyclerView stockTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stockTagRecyclerView == null) {
                break missingId;
            }

            // The root cast runs only after all seventeen children were found. A root that is not
            // a NonOverlapConstraintLayout throws ClassCastException here.
            return new ItemTrendKArticleBinding((NonOverlapConstraintLayout) rootView, articleContentTextView, authorAvatarImageView, authorNameTextView, imageTabLayout, imagesFrameLayout, imagesViewPager2, likeAndReplyConstraintLayout, likeConstraintLayout, likeCountTextView, likeImageView, postTimeTextView, replyConstraintLayout, replyCountTextView, replyImageView, seeAllReplyTextView, shareImageView, stockTagRecyclerView);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name, so
        // a missing like_imageView is reported with a name ending in :id/like_imageView.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by a NullPointerException and nothing is returned, so callers that
        // catch by type must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
