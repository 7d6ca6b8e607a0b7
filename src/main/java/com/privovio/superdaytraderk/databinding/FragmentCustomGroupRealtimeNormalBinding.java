/*
 * Exposes the four required views of the fragment_custom_group_realtime_normal layout as final
 * typed fields. Both inflate overloads pass the inflated root to bind. bind finds each view in
 * order, turns the included loading view into its own binding, and calls the private constructor
 * only when all four are present. If one is missing, it throws instead. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCustomGroupRealtimeNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMaterialBtn;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  /**
   * Holds the binding made from the included view, not the raw view.
   */
  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after its null checks have passed.
   */
  private FragmentCustomGroupRealtimeNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMaterialBtn, @NonNull LinearLayout emptyLinearLayout,
      @NonNull IncludeLoading80000000Binding loadingInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addMaterialBtn = addMaterialBtn;
    this.emptyLinearLayout = emptyLinearLayout;
    this.loadingInclude = loadingInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent-specific layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static FragmentCustomGroupRealtimeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true while passing a null parent throws a NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static FragmentCustomGroupRealtimeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_group_realtime_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupRealtimeNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below, leaving id at the view that was not
    // found.
    missingId: {
      id = R.id.add_materialBtn;
      MaterialButton addMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMaterialBtn == null) {
        break missingId;
      }

      id = R.id.empty_linearLayout;
      LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinearLayout == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the included binding is never built from null.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentCustomGroupRealtimeNormalBinding((ConstraintLayout) rootView, addMaterialBtn,
          emptyLinearLayout, binding_loadingInclude, recyclerView);
    }
    // For example, if empty_linearLayout is absent, id still equals R.id.empty_linearLayout, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
