/*
 * Binds custom_group_item_add_stock_choose, exposing its root ConstraintLayout, a CheckBox, a name
 * TextView and two Guidelines. inflate builds the tree, attaches it on request and delegates to
 * bind. bind resolves the four children in field order and either constructs the binding with all
 * of them or throws a NullPointerException carrying the resource name of the first id it could not
 * find.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CustomGroupItemAddStockChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chooseCheckBox;

  /**
   * Guidelines have no visible content but are still required; a layout without end_guideline
   * makes bind throw.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final Guideline startGuideline;

  private CustomGroupItemAddStockChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chooseCheckBox, @NonNull Guideline endGuideline,
      @NonNull TextView nameTextView, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.chooseCheckBox = chooseCheckBox;
    this.endGuideline = endGuideline;
    this.nameTextView = nameTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGroupItemAddStockChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGroupItemAddStockChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. With true, the root is added next and
    // parent must not be null.
    View root = inflater.inflate(R.layout.custom_group_item_add_stock_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGroupItemAddStockChooseBinding bind(@NonNull View rootView) {
    int id;
    // The order is choose_checkBox, end_guideline, name_textView, start_guideline. If only
    // start_guideline is missing, three lookups succeed and the fourth sets id and breaks, so the
    // message names start_guideline's resource.
    missingId: {
      CheckBox chooseCheckBox = ViewBindings.findChildViewById(rootView, R.id.choose_checkBox);
      if (chooseCheckBox == null) {
        id = R.id.choose_checkBox;
        break missingId;
      }
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.end_guideline);
      if (endGuideline == null) {
        id = R.id.end_guideline;
        break missingId;
      }
      TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.name_textView);
      if (nameTextView == null) {
        id = R.id.name_textView;
        break missingId;
      }
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.start_guideline);
      if (startGuideline == null) {
        id = R.id.start_guideline;
        break missingId;
      }
      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException after
      // all four children were found.
      return new CustomGroupItemAddStockChooseBinding((ConstraintLayout) rootView, chooseCheckBox,
          endGuideline, nameTextView, startGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
