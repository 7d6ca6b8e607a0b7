/*
 * Binds the item_iab layout, whose root is a single ImageView with no children, so the binding
 * only holds and returns that view. Both inflate overloads end in bind, which rejects a null view
 * and casts it.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.superdaytraderk.R;

public final class ItemIabBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemIabBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires an ImageView: binding any other view throws ClassCastException, since this
    // layout's root is the image itself.
    return new ItemIabBinding((ImageView) rootView);
  }
}
