/*
 * Wraps a layout whose ConstraintLayout root holds a single RecyclerView, exposed as a typed field
 * for callers to attach an adapter to. Both inflate overloads end in bind. bind either returns a
 * binding holding the root and the list, or throws an exception naming the list's ID when it is
 * absent.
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

public final class LayoutTransferStockChooseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView transferStockChooseRecyclerView;

  private LayoutTransferStockChooseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView transferStockChooseRecyclerView) {
    this.rootView = rootView;
    this.transferStockChooseRecyclerView = transferStockChooseRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferStockChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferStockChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attaching; the parent only supplies layout params. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_transfer_stock_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferStockChooseListBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the throw path can only name
    // transfer_stock_choose_recyclerView, because id is set just before that one lookup.
    missingId: {
      id = R.id.transfer_stock_choose_recyclerView;
      RecyclerView transferStockChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transferStockChooseRecyclerView == null) {
        break missingId;
      }

      return new LayoutTransferStockChooseListBinding((ConstraintLayout) rootView,
          transferStockChooseRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
