/*
 * Ties the views of the activity_chance_strategy layout to typed fields under a ConstraintLayout
 * root: a create button, an edit text view, a DayTradeKRecyclerView list and an included title
 * bar. Inflation flows into bind, which resolves the four children in a fixed order and stops at
 * the first id that finds no view. A binding is therefore built only when every child is present.
 * Its final fields then hold the same view objects for as long as the binding is kept.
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
import com.privovio.superdaytraderk.stuff.recyclerview.DayTradeKRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class ActivityChanceStrategyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createMaterialButton;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final DayTradeKRecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  private ActivityChanceStrategyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createMaterialButton, @NonNull TextView editTextView,
      @NonNull DayTradeKRecyclerView recyclerView, @NonNull IncludeTitleBarBinding titleInclude) {
    this.rootView = rootView;
    this.createMaterialButton = createMaterialButton;
    this.editTextView = editTextView;
    this.recyclerView = recyclerView;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChanceStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChanceStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params built for it, while attaching stays under
    // attachToParent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chance_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChanceStrategyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.create_materialButton;
      // findChildViewById is generic, so a view found under this id but of another class fails the
      // implicit cast with ClassCastException rather than giving the missing-view error.
      MaterialButton createMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (createMaterialButton == null) {
        break missingId;
      }

      id = R.id.edit_textView;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The list must be a DayTradeKRecyclerView, not just any RecyclerView, for this assignment
      // to succeed.
      DayTradeKRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // The included title bar is kept as its own binding created from the found view, so
      // titleInclude is not the View itself.
      IncludeTitleBarBinding binding_titleInclude = IncludeTitleBarBinding.bind(titleInclude);

      return new ActivityChanceStrategyBinding((ConstraintLayout) rootView, createMaterialButton,
          editTextView, recyclerView, binding_titleInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
