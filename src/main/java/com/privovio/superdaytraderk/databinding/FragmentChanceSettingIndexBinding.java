/*
 * Binds the index settings fragment layout, which sets four SwitchCompat toggles, each beside a
 * TextView label, under a title TextView. bind resolves all nine children by ID in a fixed order.
 * It stops at the first child that is absent and throws a NullPointerException naming it;
 * otherwise it passes all nine to the private constructor. The inflate overloads are the usual
 * entry points and both end in bind, while bind alone suits a root that is already inflated.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class FragmentChanceSettingIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each SwitchCompat field pairs with the TextView field of the same prefix; the two are separate
   * views, found by separate IDs.
   */
  @NonNull
  public final SwitchCompat indexNewRecordSwitchCompat;

  @NonNull
  public final TextView indexNewRecordTextView;

  @NonNull
  public final SwitchCompat indexTurnSwitchCompat;

  @NonNull
  public final TextView indexTurnTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final SwitchCompat txf1BangSwitchCompat;

  @NonNull
  public final TextView txf1BangTextView;

  @NonNull
  public final SwitchCompat txf1TurnSwitchCompat;

  @NonNull
  public final TextView txf1TurnTextView;

  /**
   * Private, so bind is the only source of instances and all nine fields are non-null.
   */
  private FragmentChanceSettingIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat indexNewRecordSwitchCompat,
      @NonNull TextView indexNewRecordTextView, @NonNull SwitchCompat indexTurnSwitchCompat,
      @NonNull TextView indexTurnTextView, @NonNull TextView titleTextView,
      @NonNull SwitchCompat txf1BangSwitchCompat, @NonNull TextView txf1BangTextView,
      @NonNull SwitchCompat txf1TurnSwitchCompat, @NonNull TextView txf1TurnTextView) {
    this.rootView = rootView;
    this.indexNewRecordSwitchCompat = indexNewRecordSwitchCompat;
    this.indexNewRecordTextView = indexNewRecordTextView;
    this.indexTurnSwitchCompat = indexTurnSwitchCompat;
    this.indexTurnTextView = indexTurnTextView;
    this.titleTextView = titleTextView;
    this.txf1BangSwitchCompat = txf1BangSwitchCompat;
    this.txf1BangTextView = txf1BangTextView;
    this.txf1TurnSwitchCompat = txf1TurnSwitchCompat;
    this.txf1TurnTextView = txf1TurnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChanceSettingIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChanceSettingIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when present, only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chance_setting_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChanceSettingIndexBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.index_new_record_switchCompat;
      SwitchCompat indexNewRecordSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (indexNewRecordSwitchCompat == null) {
        break missingId;
      }

      id = R.id.index_new_record_textView;
      TextView indexNewRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexNewRecordTextView == null) {
        break missingId;
      }

      id = R.id.index_turn_switchCompat;
      SwitchCompat indexTurnSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (indexTurnSwitchCompat == null) {
        break missingId;
      }

      id = R.id.index_turn_textView;
      TextView indexTurnTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTurnTextView == null) {
        break missingId;
      }

      // The same ID name appears in the dialog layout, but the lookup searches only under this
      // rootView, so that view is never returned here.
      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.txf1_bang_switchCompat;
      SwitchCompat txf1BangSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (txf1BangSwitchCompat == null) {
        break missingId;
      }

      id = R.id.txf1_bang_textView;
      TextView txf1BangTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1BangTextView == null) {
        break missingId;
      }

      id = R.id.txf1_turn_switchCompat;
      SwitchCompat txf1TurnSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (txf1TurnSwitchCompat == null) {
        break missingId;
      }

      id = R.id.txf1_turn_textView;
      TextView txf1TurnTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1TurnTextView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentChanceSettingIndexBinding((ConstraintLayout) rootView,
          indexNewRecordSwitchCompat, indexNewRecordTextView, indexTurnSwitchCompat,
          indexTurnTextView, titleTextView, txf1BangSwitchCompat, txf1BangTextView,
          txf1TurnSwitchCompat, txf1TurnTextView);
    }
    // If, say, txf1_bang_textView is the first absent view, id still holds that ID here, and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
