/*
 * Binds the add-custom-group dialog layout. inflate builds
 * R.layout.activity_dialog_add_custom_group, and bind fetches two Guidelines, cancel and confirm
 * MaterialButtons, an inner ConstraintLayout, a RecyclerView, a title TextView and an included
 * transparent loading layout. Each lookup must succeed in turn or bind throws with the missing
 * view's resource name, so a returned binding has no null fields.
 */
package com.privovio.superdaytraderk.databinding;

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

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityDialogAddCustomGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines only act as anchors for other views' constraints, yet bind still requires both to
   * be present.
   */
  @NonNull
  public final Guideline btnGuideline1;

  @NonNull
  public final Guideline btnGuideline2;

  @NonNull
  public final MaterialButton cancelMaterialBtn;

  @NonNull
  public final MaterialButton confirmMaterialBtn;

  /**
   * Found among the root's descendants by R.id.constraintLayout, so this is a separate view from
   * rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Wraps the included transparent loading layout; its inner views are reached through this nested
   * binding.
   */
  @NonNull
  public final IncludeLoadingTransparentBinding loadingInclude;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private ActivityDialogAddCustomGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline btnGuideline1, @NonNull Guideline btnGuideline2,
      @NonNull MaterialButton cancelMaterialBtn, @NonNull MaterialButton confirmMaterialBtn,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull IncludeLoadingTransparentBinding loadingInclude, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.btnGuideline1 = btnGuideline1;
    this.btnGuideline2 = btnGuideline2;
    this.cancelMaterialBtn = cancelMaterialBtn;
    this.confirmMaterialBtn = confirmMaterialBtn;
    this.constraintLayout = constraintLayout;
    this.loadingInclude = loadingInclude;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogAddCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogAddCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root. Attaching is done after inflation
    // so that bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_dialog_add_custom_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogAddCustomGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookups run in field order, starting with btn_guideline1 and btn_guideline2. If both
    // guidelines exist but cancel_materialBtn does not, the block is left with id equal to
    // R.id.cancel_materialBtn, and nothing after it is searched.
    missingId: {
      id = R.id.btn_guideline1;
      Guideline btnGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideline1 == null) {
        break missingId;
      }

      id = R.id.btn_guideline2;
      Guideline btnGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideline2 == null) {
        break missingId;
      }

      id = R.id.cancel_materialBtn;
      MaterialButton cancelMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelMaterialBtn == null) {
        break missingId;
      }

      id = R.id.confirm_materialBtn;
      MaterialButton confirmMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmMaterialBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // The nested bind checks the loading layout's own children and can throw with one of their
      // IDs before recyclerView is looked up.
      IncludeLoadingTransparentBinding binding_loadingInclude = IncludeLoadingTransparentBinding.bind(loadingInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ActivityDialogAddCustomGroupBinding((ConstraintLayout) rootView, btnGuideline1,
          btnGuideline2, cancelMaterialBtn, confirmMaterialBtn, constraintLayout,
          binding_loadingInclude, recyclerView, titleTextView);
    }
    // getResourceName turns the ID into its full package:type/entry name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
