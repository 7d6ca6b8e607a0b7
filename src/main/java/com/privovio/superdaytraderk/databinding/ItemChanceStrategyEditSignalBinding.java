/*
 * Wraps a list row whose layout root is itself a single text view, so there are no children to
 * look up and binding reduces to a null check and a cast.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.superdaytraderk.R;

public final class ItemChanceStrategyEditSignalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemChanceStrategyEditSignalBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanceStrategyEditSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanceStrategyEditSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the parent contributes only layout parameters; a true flag needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_chance_strategy_edit_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanceStrategyEditSignalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is any other view type.
    return new ItemChanceStrategyEditSignalBinding((TextView) rootView);
  }
}
