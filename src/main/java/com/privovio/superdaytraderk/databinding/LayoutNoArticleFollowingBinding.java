package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

/**
 * Binds layout_no_article_following, a ConstraintLayout with a message text and an image, to typed
 * fields. Both inflate overloads build the view tree and funnel into bind. bind looks up the text
 * and then the image, constructing the binding only when both are present. When one is absent, the
 * code after the labelled block turns the last id tried into a resource name for the thrown
 * NullPointerException. getRoot returns the top view.
 */
public final class LayoutNoArticleFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followingNoArticleTextView;

  @NonNull
  public final AppCompatImageView imageView34;

  private LayoutNoArticleFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followingNoArticleTextView, @NonNull AppCompatImageView imageView34) {
    this.rootView = rootView;
    this.followingNoArticleTextView = followingNoArticleTextView;
    this.imageView34 = imageView34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoArticleFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoArticleFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_no_article_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoArticleFollowingBinding bind(@NonNull View rootView) {
    int id;
    // Order is text, then image; the first null found stops the search, and id keeps that id.
    missingId: {
      id = R.id.following_no_article_textView;
      TextView followingNoArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (followingNoArticleTextView == null) {
        break missingId;
      }

      id = R.id.imageView34;
      AppCompatImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      return new LayoutNoArticleFollowingBinding((ConstraintLayout) rootView,
          followingNoArticleTextView, imageView34);
    }
    // Example: a layout lacking following_no_article_textView fails on the first step, so the
    // image is never searched and the message names that text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
