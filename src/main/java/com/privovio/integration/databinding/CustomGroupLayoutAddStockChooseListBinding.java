/*
 * Wraps the custom_group_layout_add_stock_choose_list view tree so callers reach its root
 * ConstraintLayout and its one RecyclerView through typed fields. Both inflate overloads end in
 * bind, and callers can also pass an existing root to bind directly. bind finds the RecyclerView
 * once and throws if it is absent.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CustomGroupLayoutAddStockChooseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customGroupAddStockChooseRecyclerView;

  private CustomGroupLayoutAddStockChooseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customGroupAddStockChooseRecyclerView) {
    this.rootView = rootView;
    this.customGroupAddStockChooseRecyclerView = customGroupAddStockChooseRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupLayoutAddStockChooseListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupLayoutAddStockChooseListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, so bind receives the
    // inflated root rather than the parent. The addView below then attaches it, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_group_layout_add_stock_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupLayoutAddStockChooseListBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id holding the missing view's id, and that id is turned
    // into its resource name for the exception message.
    missingId: {
      id = R.id.custom_group_add_stock_choose_recyclerView;
      RecyclerView customGroupAddStockChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customGroupAddStockChooseRecyclerView == null) {
        break missingId;
      }

      return new CustomGroupLayoutAddStockChooseListBinding((ConstraintLayout) rootView,
          customGroupAddStockChooseRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
