/*
 * Ties the views of the activity_chance_strategy_edit layout to typed fields under a DrawerLayout
 * root. The 38 children include buttons, text views, image views, three radio buttons, two radio
 * groups, several RecyclerViews, two TabLayouts, a ViewPager2 and bare Views. Both inflate
 * overloads hand the inflated root to bind, which looks up each child by id in the order the
 * fields are declared. At the first gap, bind stops with a NullPointerException naming that id.
 * Only when all 38 are found does the private constructor run and copy each one into its final
 * field, so a returned binding has no null fields.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChanceStrategyEditBinding implements ViewBinding {
  /**
   * A DrawerLayout rather than a ConstraintLayout; getRoot and the cast in bind both depend on the
   * layout's root element being that type.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView backImageView;

  /**
   * A ConstraintLayout helper view; it is bound by id like the others, so the layout has to give
   * it this id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialRadioButton bearRadioBtn;

  @NonNull
  public final RecyclerView bearRecyclerView;

  @NonNull
  public final MaterialRadioButton bullRadioBtn;

  @NonNull
  public final RecyclerView bullRecyclerView;

  @NonNull
  public final MaterialButton cancelMaterialButton;

  /**
   * Bound from its own id, separate from conditionTextView; each is a TextView with no check
   * beyond its type.
   */
  @NonNull
  public final TextView conditionPlzTextView;

  @NonNull
  public final TextView conditionTextView;

  /**
   * Typed as plain View, like enabledView, both scroll hint views and titleView, so any widget
   * class under these ids binds without a cast failure.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final View enabledView;

  @NonNull
  public final View endScrollHintView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView holderImageView;

  @NonNull
  public final RadioGroup holderRadioGroup;

  @NonNull
  public final ConstraintLayout idLinearLayout;

  /**
   * One of two TabLayouts; this one comes from id_tabLayout and the other, tabLayout, from its own
   * id, and bind checks each independently.
   */
  @NonNull
  public final TabLayout idTabLayout;

  @NonNull
  public final ViewPager2 idViewPager2;

  @NonNull
  public final MaterialRadioButton neutralRadioBtn;

  @NonNull
  public final RecyclerView neutralRecyclerView;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * A plain RecyclerView, separate from the bull, bear and neutral lists; each of the four has its
   * own id and must exist.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * One of five MaterialButtons; each is found independently, and any one missing stops the whole
   * bind.
   */
  @NonNull
  public final MaterialButton resetEnabledMaterialButton;

  @NonNull
  public final MaterialButton resetMaterialButton;

  @NonNull
  public final MaterialButton saveIdMaterialButton;

  @NonNull
  public final MaterialButton saveMaterialButton;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView signalPlzTextView;

  @NonNull
  public final TextView signalTextView;

  @NonNull
  public final View startScrollHintView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView thirdHolderTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View titleView;

  /**
   * Private and taking every view by position, so the argument order here must match the call in
   * bind; swapping two of the same type, such as two TextViews, would compile yet wire fields to
   * the wrong views.
   */
  private ActivityChanceStrategyEditBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView addImageView, @NonNull ImageView backImageView,
      @NonNull Barrier barrier, @NonNull MaterialRadioButton bearRadioBtn,
      @NonNull RecyclerView bearRecyclerView, @NonNull MaterialRadioButton bullRadioBtn,
      @NonNull RecyclerView bullRecyclerView, @NonNull MaterialButton cancelMaterialButton,
      @NonNull TextView conditionPlzTextView, @NonNull TextView conditionTextView,
      @NonNull View dividerView, @NonNull ImageView editImageView, @NonNull View enabledView,
      @NonNull View endScrollHintView, @NonNull TextView firstTextView,
      @NonNull ImageView holderImageView, @NonNull RadioGroup holderRadioGroup,
      @NonNull ConstraintLayout idLinearLayout, @NonNull TabLayout idTabLayout,
      @NonNull ViewPager2 idViewPager2, @NonNull MaterialRadioButton neutralRadioBtn,
      @NonNull RecyclerView neutralRecyclerView, @NonNull TextView positionTextView,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton resetEnabledMaterialButton,
      @NonNull MaterialButton resetMaterialButton, @NonNull MaterialButton saveIdMaterialButton,
      @NonNull MaterialButton saveMaterialButton, @NonNull TextView secondTextView,
      @NonNull TextView signalPlzTextView, @NonNull TextView signalTextView,
      @NonNull View startScrollHintView, @NonNull TabLayout tabLayout,
      @NonNull TextView thirdHolderTextView, @NonNull TextView thirdTextView,
      @NonNull TextView titleTextView, @NonNull View titleView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.backImageView = backImageView;
    this.barrier = barrier;
    this.bearRadioBtn = bearRadioBtn;
    this.bearRecyclerView = bearRecyclerView;
    this.bullRadioBtn = bullRadioBtn;
    this.bullRecyclerView = bullRecyclerView;
    this.cancelMaterialButton = cancelMaterialButton;
    this.conditionPlzTextView = conditionPlzTextView;
    this.conditionTextView = conditionTextView;
    this.dividerView = dividerView;
    this.editImageView = editImageView;
    this.enabledView = enabledView;
    this.endScrollHintView = endScrollHintView;
    this.firstTextView = firstTextView;
    this.holderImageView = holderImageView;
    this.holderRadioGroup = holderRadioGroup;
    this.idLinearLayout = idLinearLayout;
    this.idTabLayout = idTabLayout;
    this.idViewPager2 = idViewPager2;
    this.neutralRadioBtn = neutralRadioBtn;
    this.neutralRecyclerView = neutralRecyclerView;
    this.positionTextView = positionTextView;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.resetEnabledMaterialButton = resetEnabledMaterialButton;
    this.resetMaterialButton = resetMaterialButton;
    this.saveIdMaterialButton = saveIdMaterialButton;
    this.saveMaterialButton = saveMaterialButton;
    this.secondTextView = secondTextView;
    this.signalPlzTextView = signalPlzTextView;
    this.signalTextView = signalTextView;
    this.startScrollHintView = startScrollHintView;
    this.tabLayout = tabLayout;
    this.thirdHolderTextView = thirdHolderTextView;
    this.thirdTextView = thirdTextView;
    this.titleTextView = titleTextView;
    this.titleView = titleView;
  }

  /**
   * Returns the DrawerLayout type itself, narrower than the View declared by ViewBinding, so
   * callers can use drawer methods without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChanceStrategyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout params are not built, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChanceStrategyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation instead of being passed through; with
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_chance_strategy_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached on both paths, so a layout missing a required view fails right here during
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityChanceStrategyEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Writing id before each lookup is what keeps it accurate for the message; a new lookup added
    // without that assignment would report the previous view's id.
    missingId: {
      id = R.id.add_imageView;
      // Lookups follow the alphabetical field order, so when both add_imageView and title_view are
      // absent the error names add_imageView only.
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Barrier is a View subclass, so findChildViewById resolves it the same way as the visible
      // widgets.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bear_radioBtn;
      // The bull, bear and neutral radio buttons are each required separately; losing
      // neutral_radioBtn, for example, is only detected after all earlier lookups succeed.
      MaterialRadioButton bearRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (bearRadioBtn == null) {
        break missingId;
      }

      id = R.id.bear_recyclerView;
      // Typed RecyclerView, so a subclass under this id still binds, while a view that is not a
      // RecyclerView fails the cast.
      RecyclerView bearRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bearRecyclerView == null) {
        break missingId;
      }

      id = R.id.bull_radioBtn;
      MaterialRadioButton bullRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (bullRadioBtn == null) {
        break missingId;
      }

      id = R.id.bull_recyclerView;
      RecyclerView bullRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bullRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancel_materialButton;
      MaterialButton cancelMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMaterialButton == null) {
        break missingId;
      }

      id = R.id.condition_plz_textView;
      TextView conditionPlzTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionPlzTextView == null) {
        break missingId;
      }

      id = R.id.condition_textView;
      TextView conditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTextView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // A View-typed lookup can only fail by returning null, never by the generic cast.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.edit_imageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.enabled_view;
      View enabledView = ViewBindings.findChildViewById(rootView, id);
      if (enabledView == null) {
        break missingId;
      }

      id = R.id.end_scroll_hint_view;
      View endScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (endScrollHintView == null) {
        break missingId;
      }

      id = R.id.first_textView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.holder_imageView;
      ImageView holderImageView = ViewBindings.findChildViewById(rootView, id);
      if (holderImageView == null) {
        break missingId;
      }

      id = R.id.holder_radioGroup;
      // One of two RadioGroups, each looked up by its own id; the binding does not relate them to
      // the radio buttons.
      RadioGroup holderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderRadioGroup == null) {
        break missingId;
      }

      id = R.id.id_linearLayout;
      // The cast to ConstraintLayout happens at this assignment, so a different layout class under
      // id_linearLayout surfaces as ClassCastException, not as the missing-view message.
      ConstraintLayout idLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLinearLayout == null) {
        break missingId;
      }

      id = R.id.id_tabLayout;
      TabLayout idTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (idTabLayout == null) {
        break missingId;
      }

      id = R.id.id_viewPager2;
      // ViewPager2 is matched by class; the tab layout above it is a separate lookup, and nothing
      // here links the two.
      ViewPager2 idViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (idViewPager2 == null) {
        break missingId;
      }

      id = R.id.neutral_radioBtn;
      MaterialRadioButton neutralRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (neutralRadioBtn == null) {
        break missingId;
      }

      id = R.id.neutral_recyclerView;
      RecyclerView neutralRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (neutralRecyclerView == null) {
        break missingId;
      }

      id = R.id.position_textView;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Lookup order matters only for which id is reported; on success every view is bound
      // regardless of order.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_enabled_materialButton;
      MaterialButton resetEnabledMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (resetEnabledMaterialButton == null) {
        break missingId;
      }

      id = R.id.reset_materialButton;
      MaterialButton resetMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (resetMaterialButton == null) {
        break missingId;
      }

      id = R.id.save_id_materialButton;
      MaterialButton saveIdMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (saveIdMaterialButton == null) {
        break missingId;
      }

      id = R.id.save_materialButton;
      // Lookup depends on the id, not on visibility, so a button set to gone in the layout is
      // still found and still required.
      MaterialButton saveMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (saveMaterialButton == null) {
        break missingId;
      }

      id = R.id.second_textView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.signal_plz_textView;
      TextView signalPlzTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalPlzTextView == null) {
        break missingId;
      }

      id = R.id.signal_textView;
      TextView signalTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalTextView == null) {
        break missingId;
      }

      id = R.id.start_scroll_hint_view;
      View startScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (startScrollHintView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // This tabLayout is distinct from idTabLayout; the two use different ids.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.third_holder_textView;
      TextView thirdHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdHolderTextView == null) {
        break missingId;
      }

      id = R.id.third_textView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.title_view;
      // The last lookup; reaching the constructor below means all 38 views were found.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor parameters and the lookups, and
      // the cast requires the root to be a DrawerLayout.
      return new ActivityChanceStrategyEditBinding((DrawerLayout) rootView, addImageView,
          backImageView, barrier, bearRadioBtn, bearRecyclerView, bullRadioBtn, bullRecyclerView,
          cancelMaterialButton, conditionPlzTextView, conditionTextView, dividerView, editImageView,
          enabledView, endScrollHintView, firstTextView, holderImageView, holderRadioGroup,
          idLinearLayout, idTabLayout, idViewPager2, neutralRadioBtn, neutralRecyclerView,
          positionTextView, radioGroup, recyclerView, resetEnabledMaterialButton,
          resetMaterialButton, saveIdMaterialButton, saveMaterialButton, secondTextView,
          signalPlzTextView, signalTextView, startScrollHintView, tabLayout, thirdHolderTextView,
          thirdTextView, titleTextView, titleView);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "com.privovio.superdaytraderk:id/add_imageView".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type see the missing view; bind
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
