/*
 * Binds layout_main_page_tab_view, a LinearLayout holding an icon and a label, to typed fields.
 * Each inflate overload builds the view tree and passes its top view to bind. bind looks up each
 * required child by id and only then calls the private constructor, so a returned binding always
 * has every field filled. A missing child ends bind with a NullPointerException naming that id.
 * getRoot returns the top view so the caller can place it.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class LayoutMainPageTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIconImageView;

  @NonNull
  public final TextView tabTextTextView;

  private LayoutMainPageTabViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIconImageView,
      @NonNull TextView tabTextTextView) {
    this.rootView = rootView;
    this.tabIconImageView = tabIconImageView;
    this.tabTextTextView = tabTextTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPageTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new view gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPageTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never adds the view itself; attaching happens below
    // only on request, which means attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_main_page_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPageTabViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this block leaves id holding the
    // first child that was not found.
    missingId: {
      id = R.id.tab_icon_imageView;
      ImageView tabIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabIconImageView == null) {
        break missingId;
      }

      id = R.id.tab_text_textView;
      TextView tabTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextTextView == null) {
        break missingId;
      }

      return new LayoutMainPageTabViewBinding((LinearLayout) rootView, tabIconImageView,
          tabTextTextView);
    }
    // Example: if the icon is found but the label is not, id is R.id.tab_text_textView and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
