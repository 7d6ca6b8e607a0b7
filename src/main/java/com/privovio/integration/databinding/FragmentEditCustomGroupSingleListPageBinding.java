/*
 * Binds the fragment_edit_custom_group_single_list_page layout: a root ConstraintLayout with a
 * RecyclerView, two Guidelines and a TextView. bind, reached from both inflate overloads or called
 * on an existing root, looks up each view in turn. It builds the binding only when all four exist,
 * so every field on a returned binding is non-null. Guidelines are views too, so they must be in
 * the tree for bind to succeed even though they only position other views.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class FragmentEditCustomGroupSingleListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView editStockListRecyclerView;

  @NonNull
  public final Guideline noStockEditInformationEndGuideline;

  @NonNull
  public final Guideline noStockEditInformationStartGuideline;

  @NonNull
  public final TextView noStockEditInformationTextView;

  private FragmentEditCustomGroupSingleListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView editStockListRecyclerView,
      @NonNull Guideline noStockEditInformationEndGuideline,
      @NonNull Guideline noStockEditInformationStartGuideline,
      @NonNull TextView noStockEditInformationTextView) {
    this.rootView = rootView;
    this.editStockListRecyclerView = editStockListRecyclerView;
    this.noStockEditInformationEndGuideline = noStockEditInformationEndGuideline;
    this.noStockEditInformationStartGuideline = noStockEditInformationStartGuideline;
    this.noStockEditInformationTextView = noStockEditInformationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomGroupSingleListPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomGroupSingleListPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the returned view is the layout root passed to bind.
    // parent still provides layout params, and the addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_custom_group_single_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomGroupSingleListPageBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return and id still names the view that failed.
    // For example, a missing start guideline leaves id at
    // R.id.no_stock_edit_information_start_guideline, after the RecyclerView and end guideline
    // were found.
    missingId: {
      id = R.id.edit_stockList_recyclerView;
      RecyclerView editStockListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editStockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_stock_edit_information_end_guideline;
      Guideline noStockEditInformationEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noStockEditInformationEndGuideline == null) {
        break missingId;
      }

      id = R.id.no_stock_edit_information_start_guideline;
      Guideline noStockEditInformationStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noStockEditInformationStartGuideline == null) {
        break missingId;
      }

      id = R.id.no_stock_edit_information_textView;
      TextView noStockEditInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (noStockEditInformationTextView == null) {
        break missingId;
      }

      return new FragmentEditCustomGroupSingleListPageBinding((ConstraintLayout) rootView,
          editStockListRecyclerView, noStockEditInformationEndGuideline,
          noStockEditInformationStartGuideline, noStockEditInformationTextView);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // which view of this layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
