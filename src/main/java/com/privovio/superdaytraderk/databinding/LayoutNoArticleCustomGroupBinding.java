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
 * Binds layout_no_article_custom_group, a ConstraintLayout with a message text and an image, to
 * typed fields. inflate creates the views, adds them to a parent only when asked, and calls bind
 * on the top view. bind checks the text first and the image second. It builds the binding only if
 * both exist, and otherwise throws with the first missing id's resource name. Callers reach the
 * views through the public fields and place the layout with getRoot.
 */
public final class LayoutNoArticleCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forum2NoArticleTextView;

  @NonNull
  public final AppCompatImageView imageView32;

  private LayoutNoArticleCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forum2NoArticleTextView, @NonNull AppCompatImageView imageView32) {
    this.rootView = rootView;
    this.forum2NoArticleTextView = forum2NoArticleTextView;
    this.imageView32 = imageView32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoArticleCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoArticleCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent shape layout params while the choice to add
    // stays with attachToParent; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_no_article_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoArticleCustomGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still set to the lookup that returned null.
    missingId: {
      id = R.id.forum2_no_article_textView;
      TextView forum2NoArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (forum2NoArticleTextView == null) {
        break missingId;
      }

      id = R.id.imageView32;
      AppCompatImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      return new LayoutNoArticleCustomGroupBinding((ConstraintLayout) rootView,
          forum2NoArticleTextView, imageView32);
    }
    // Example: if forum2_no_article_textView exists but imageView32 does not, id is
    // R.id.imageView32 and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
