/*
 * Binds layout_news_tab, a ConstraintLayout holding a notice image and a text view, to typed
 * fields. inflate builds the tree, adds it to a parent only on request, and hands the top view to
 * bind. bind resolves both children by id in a fixed order. It either returns a binding with both
 * fields set or throws naming the first id it could not find.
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

public final class LayoutNewsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newNoticeImageView;

  /**
   * Looked up under the platform id android.R.id.text1, not an id of this app.
   */
  @NonNull
  public final TextView text1;

  private LayoutNewsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newNoticeImageView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.newNoticeImageView = newNoticeImageView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the inflater does not attach here, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the child that was missing.
    missingId: {
      id = R.id.new_notice_imageView;
      ImageView newNoticeImageView = ViewBindings.findChildViewById(rootView, id);
      if (newNoticeImageView == null) {
        break missingId;
      }

      // If this view is missing, the resource name in the message belongs to the android package,
      // not to the app.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new LayoutNewsTabBinding((ConstraintLayout) rootView, newNoticeImageView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
