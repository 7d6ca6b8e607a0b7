/*
 * Binds a row that holds a single text view under a constraint-layout root, following the same
 * inflate-then-bind path as the other row bindings: inflate reads the layout and optionally
 * attaches it, and bind checks the one required child before building the instance.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ItemCustomGroupEditGroupDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private ItemCustomGroupEditGroupDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomGroupEditGroupDefaultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a row with no parent, so it carries no layout parameters from a container until one
    // is assigned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomGroupEditGroupDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the row itself; attaching is then done explicitly
    // with addView.
    View root = inflater.inflate(R.layout.item_custom_group_edit_group_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomGroupEditGroupDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, any failure reports R.id.textView.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is some other layout type.
      return new ItemCustomGroupEditGroupDefaultBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
