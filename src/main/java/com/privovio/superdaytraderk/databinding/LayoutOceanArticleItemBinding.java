/*
 * Binds the views of one article list item layout. inflate builds the layout's view tree and hands
 * its root to bind, which looks up five required child views by ID and wraps them, with the root,
 * in an immutable holder. Callers then fill in the four text views and the one image view through
 * the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class LayoutOceanArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOceanArticleCreateTime;

  @NonNull
  public final ImageView textViewOceanArticleIImageView;

  @NonNull
  public final TextView textViewOceanArticleSource;

  @NonNull
  public final TextView textViewOceanArticleTitle;

  @NonNull
  public final TextView textViewOceanArticleViewCount;

  private LayoutOceanArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOceanArticleCreateTime,
      @NonNull ImageView textViewOceanArticleIImageView,
      @NonNull TextView textViewOceanArticleSource, @NonNull TextView textViewOceanArticleTitle,
      @NonNull TextView textViewOceanArticleViewCount) {
    this.rootView = rootView;
    this.textViewOceanArticleCreateTime = textViewOceanArticleCreateTime;
    this.textViewOceanArticleIImageView = textViewOceanArticleIImageView;
    this.textViewOceanArticleSource = textViewOceanArticleSource;
    this.textViewOceanArticleTitle = textViewOceanArticleTitle;
    this.textViewOceanArticleViewCount = textViewOceanArticleViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOceanArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until something adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOceanArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the parent only supplies layout params and
    // the call returns the layout's own root. The view is then added by hand, so bind never
    // receives the parent instead of the root.
    View root = inflater.inflate(R.layout.layout_ocean_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOceanArticleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so when a view is absent and control breaks out of
      // the block, id names the first missing view for the error below.
      id = R.id.textViewOceanArticleCreateTime;
      TextView textViewOceanArticleCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleCreateTime == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleIImageView;
      ImageView textViewOceanArticleIImageView = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleIImageView == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleSource;
      TextView textViewOceanArticleSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleSource == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleTitle;
      TextView textViewOceanArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleTitle == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleViewCount;
      TextView textViewOceanArticleViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleViewCount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new LayoutOceanArticleItemBinding((ConstraintLayout) rootView,
          textViewOceanArticleCreateTime, textViewOceanArticleIImageView,
          textViewOceanArticleSource, textViewOceanArticleTitle, textViewOceanArticleViewCount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the view's resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
