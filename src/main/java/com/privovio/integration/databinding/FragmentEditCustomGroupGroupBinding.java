/*
 * Binds the fragment_edit_custom_group_group layout, with typed fields for its add-group button,
 * the ConstraintLayout containing it, and a RecyclerView. The inflate overloads build the tree and
 * pass its root to bind, which finds the three views in order. bind returns a binding only when
 * all three are present, and otherwise throws with the missing view's resource name.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class FragmentEditCustomGroupGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addGroupButton;

  @NonNull
  public final ConstraintLayout addGroupButtonContainerConstraintLayout;

  @NonNull
  public final RecyclerView editGroupRecyclerView;

  private FragmentEditCustomGroupGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addGroupButton,
      @NonNull ConstraintLayout addGroupButtonContainerConstraintLayout,
      @NonNull RecyclerView editGroupRecyclerView) {
    this.rootView = rootView;
    this.addGroupButton = addGroupButton;
    this.addGroupButtonContainerConstraintLayout = addGroupButtonContainerConstraintLayout;
    this.editGroupRecyclerView = editGroupRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomGroupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomGroupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns this layout's root.
    // Attaching is done explicitly afterwards, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_custom_group_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomGroupGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for any failed lookup, and the id last assigned before
    // the break is the one reported. If the button is present but its container is missing, id is
    // R.id.add_group_button_container_constraintLayout and the RecyclerView is never looked up.
    missingId: {
      id = R.id.add_group_button;
      Button addGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addGroupButton == null) {
        break missingId;
      }

      id = R.id.add_group_button_container_constraintLayout;
      ConstraintLayout addGroupButtonContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGroupButtonContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.edit_group_recyclerView;
      RecyclerView editGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editGroupRecyclerView == null) {
        break missingId;
      }

      return new FragmentEditCustomGroupGroupBinding((ConstraintLayout) rootView, addGroupButton,
          addGroupButtonContainerConstraintLayout, editGroupRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
