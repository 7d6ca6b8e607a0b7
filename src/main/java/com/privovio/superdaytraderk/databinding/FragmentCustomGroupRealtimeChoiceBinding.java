/*
 * Provides typed, final access to the six required views of the
 * fragment_custom_group_realtime_choice layout. Inflation goes through bind, which finds each view
 * under the root, wraps the included loading view in its own binding, and builds the object only
 * if nothing is missing. Otherwise it throws a NullPointerException naming the first id not found.
 * The root is cast to ConstraintLayout, so it must be one.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCustomGroupRealtimeChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clearMaterialButton;

  /**
   * A nested ConstraintLayout found by id, separate from the private root of the same type.
   */
  @NonNull
  public final ConstraintLayout deletedConstraintLayout;

  @NonNull
  public final TextView emptyTextView;

  /**
   * The binding built from the included view, through which the included layout's children are
   * reached.
   */
  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView restoreDeleteTextView;

  /**
   * Reached only from bind, once all six references are known to be non-null.
   */
  private FragmentCustomGroupRealtimeChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clearMaterialButton,
      @NonNull ConstraintLayout deletedConstraintLayout, @NonNull TextView emptyTextView,
      @NonNull IncludeLoading80000000Binding loadingInclude, @NonNull RecyclerView recyclerView,
      @NonNull TextView restoreDeleteTextView) {
    this.rootView = rootView;
    this.clearMaterialButton = clearMaterialButton;
    this.deletedConstraintLayout = deletedConstraintLayout;
    this.emptyTextView = emptyTextView;
    this.loadingInclude = loadingInclude;
    this.recyclerView = recyclerView;
    this.restoreDeleteTextView = restoreDeleteTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params are derived for the root, and the view is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentCustomGroupRealtimeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static FragmentCustomGroupRealtimeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, since attachToRoot is false; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_custom_group_realtime_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupRealtimeChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of the block to the throw, with id still holding the failing
    // id; the block otherwise always ends in its return.
    missingId: {
      id = R.id.clear_materialButton;
      MaterialButton clearMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (clearMaterialButton == null) {
        break missingId;
      }

      id = R.id.deleted_constraintLayout;
      ConstraintLayout deletedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (deletedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.empty_textView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Runs only once the included view is known to exist, so its bind is never given null.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restore_delete_textView;
      TextView restoreDeleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreDeleteTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here, after all lookups
      // have succeeded.
      return new FragmentCustomGroupRealtimeChoiceBinding((ConstraintLayout) rootView,
          clearMaterialButton, deletedConstraintLayout, emptyTextView, binding_loadingInclude,
          recyclerView, restoreDeleteTextView);
    }
    // Example: "Missing required view with ID:
    // com.privovio.superdaytraderk:id/restore_delete_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
