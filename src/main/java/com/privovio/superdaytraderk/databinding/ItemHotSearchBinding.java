/*
 * Binds the item_hot_search layout, a FrameLayout root holding two TextViews that are found by ID.
 * inflate builds the layout and passes its root to bind. bind looks up id_textView and then
 * name_textView and throws with the resource name of the first one missing, so a returned binding
 * always has both fields set.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView nameTextView;

  private ItemHotSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView idTextView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.idTextView = idTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if any, only supplies layout params, and addView
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming it; if both views were missing, only
    // id_textView would be reported.
    missingId: {
      id = R.id.id_textView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, R.id.id_textView);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.name_textView);
      if (nameTextView == null) {
        break missingId;
      }

      // rootView must be this layout's FrameLayout root; any other view type fails this cast with
      // ClassCastException.
      return new ItemHotSearchBinding((FrameLayout) rootView, idTextView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
