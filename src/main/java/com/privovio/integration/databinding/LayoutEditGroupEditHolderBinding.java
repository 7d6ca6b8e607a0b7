/*
 * Binds the views of the layout_edit_group_edit_holder layout to typed final fields. The fields
 * are a name text and edit field, a complete button, a rename icon with its touch view, and two
 * guidelines. Both inflate overloads produce the tree and pass its root to bind. bind resolves
 * seven children by ID in a fixed order and builds the instance through the private constructor,
 * so no field is null once an instance exists. The first missing child ends binding with a
 * NullPointerException naming that resource, and bind casts the root to ConstraintLayout.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class LayoutEditGroupEditHolderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editGroupNameCompleteButton;

  @NonNull
  public final EditText editGroupNameEditText;

  @NonNull
  public final TextView editGroupNameTextView;

  @NonNull
  public final ImageView editRenameImageView;

  /**
   * Declared as a plain View, so any view class with edit_rename_touch_view satisfies bind.
   */
  @NonNull
  public final View editRenameTouchView;

  /**
   * The holder_end_guideline and holder_start_guideline IDs are also bound by
   * LayoutEditGroupHolderBinding. Each binding searches only inside its own root, so the shared
   * IDs do not clash.
   */
  @NonNull
  public final Guideline holderEndGuideline;

  @NonNull
  public final Guideline holderStartGuideline;

  /**
   * Private, so only bind creates instances, after checking every reference for null.
   */
  private LayoutEditGroupEditHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editGroupNameCompleteButton, @NonNull EditText editGroupNameEditText,
      @NonNull TextView editGroupNameTextView, @NonNull ImageView editRenameImageView,
      @NonNull View editRenameTouchView, @NonNull Guideline holderEndGuideline,
      @NonNull Guideline holderStartGuideline) {
    this.rootView = rootView;
    this.editGroupNameCompleteButton = editGroupNameCompleteButton;
    this.editGroupNameEditText = editGroupNameEditText;
    this.editGroupNameTextView = editGroupNameTextView;
    this.editRenameImageView = editRenameImageView;
    this.editRenameTouchView = editRenameTouchView;
    this.holderEndGuideline = holderEndGuideline;
    this.holderStartGuideline = holderStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditGroupEditHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditGroupEditHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A non-null parent still
    // supplies layout params, and a true attachToParent needs that parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_edit_group_edit_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditGroupEditHolderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it on the missing view. For example,
      // if the complete button and edit field exist but edit_group_name_textView does not, the
      // third check breaks with id equal to R.id.edit_group_name_textView.
      id = R.id.edit_group_name_complete_button;
      // findChildViewById looks among rootView's descendants and returns null when no view has the
      // ID. A view of the wrong class instead throws ClassCastException at this assignment.
      Button editGroupNameCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (editGroupNameCompleteButton == null) {
        break missingId;
      }

      id = R.id.edit_group_name_editText;
      EditText editGroupNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editGroupNameEditText == null) {
        break missingId;
      }

      id = R.id.edit_group_name_textView;
      TextView editGroupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (editGroupNameTextView == null) {
        break missingId;
      }

      id = R.id.edit_rename_imageView;
      ImageView editRenameImageView = ViewBindings.findChildViewById(rootView, id);
      if (editRenameImageView == null) {
        break missingId;
      }

      id = R.id.edit_rename_touch_view;
      View editRenameTouchView = ViewBindings.findChildViewById(rootView, id);
      if (editRenameTouchView == null) {
        break missingId;
      }

      id = R.id.holder_end_guideline;
      Guideline holderEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holderEndGuideline == null) {
        break missingId;
      }

      id = R.id.holder_start_guideline;
      Guideline holderStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holderStartGuideline == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutEditGroupEditHolderBinding((ConstraintLayout) rootView,
          editGroupNameCompleteButton, editGroupNameEditText, editGroupNameTextView,
          editRenameImageView, editRenameTouchView, holderEndGuideline, holderStartGuideline);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
