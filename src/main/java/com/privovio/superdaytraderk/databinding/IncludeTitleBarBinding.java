/*
 * Binds the title bar layout to typed fields. inflate creates the views and passes the root to
 * bind, which resolves the back image, the option image and the title text by ID, in that order.
 * The first lookup that fails stops the chain, and its ID name goes into the thrown
 * NullPointerException. The root ConstraintLayout is returned by getRoot and is also stored as
 * titleBarConstraintLayout.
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

public final class IncludeTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView optionImageView;

  @NonNull
  public final ConstraintLayout titleBarConstraintLayout;

  @NonNull
  public final TextView titleTextView;

  private IncludeTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull ImageView optionImageView,
      @NonNull ConstraintLayout titleBarConstraintLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.optionImageView = optionImageView;
    this.titleBarConstraintLayout = titleBarConstraintLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true the view is added
    // explicitly afterwards, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing.
    int id;
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it still holds the ID of the missing
      // view. For example, a missing option image reports option_imageView even though the back
      // image was found.
      id = R.id.option_imageView;
      ImageView optionImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionImageView == null) {
        break missingId;
      }

      // This field needs no lookup because the bar container is the root view itself, cast once
      // more.
      ConstraintLayout titleBarConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new IncludeTitleBarBinding((ConstraintLayout) rootView, backImageView,
          optionImageView, titleBarConstraintLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
