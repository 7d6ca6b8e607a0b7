/*
 * Binds a layout whose FrameLayout root holds one RecyclerView, and exposes that list and the root
 * as typed fields. inflate inflates the layout and calls bind. bind builds the instance when the
 * RecyclerView is found, or throws a NullPointerException naming the absent ID.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class FragmentChanceStrategyEditCategoryOfficialChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, with recyclerView already checked for null.
   */
  private FragmentChanceStrategyEditCategoryOfficialChipBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialChipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialChipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView attaches the root; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_chance_strategy_edit_category_official_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChanceStrategyEditCategoryOfficialChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID name is used in other layouts, but the search stays under this rootView, so
      // only this layout's list can match.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root throws ClassCastException.
      return new FragmentChanceStrategyEditCategoryOfficialChipBinding((FrameLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
