/*
 * Binds the layout for editing custom groups: an add MaterialButton above a DayTradeKRecyclerView
 * inside a ConstraintLayout root. inflate turns the layout resource into a view tree and calls
 * bind. bind looks up the button and then the list, returns the binding when both exist, and
 * otherwise throws with the resource name of the first absent id.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.stuff.recyclerview.DayTradeKRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentCustomGroupEditGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMaterialBtn;

  @NonNull
  public final DayTradeKRecyclerView recyclerView;

  private FragmentCustomGroupEditGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMaterialBtn, @NonNull DayTradeKRecyclerView recyclerView) {
    this.rootView = rootView;
    this.addMaterialBtn = addMaterialBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomGroupEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root that is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomGroupEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attach is false, and the root is attached below
    // only on request. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_custom_group_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupEditGroupBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    missingId: {
      // The button is checked before the list. If both are missing, id is R.id.add_materialBtn at
      // the break, so only that name appears in the message.
      id = R.id.add_materialBtn;
      MaterialButton addMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMaterialBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The variable's type sets the generic cast, so a view with this id that is not a
      // DayTradeKRecyclerView fails with a ClassCastException.
      DayTradeKRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This succeeds only when the layout root is a ConstraintLayout.
      return new FragmentCustomGroupEditGroupBinding((ConstraintLayout) rootView, addMaterialBtn,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
