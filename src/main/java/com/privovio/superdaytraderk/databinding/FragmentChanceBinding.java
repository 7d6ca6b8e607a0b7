/*
 * Wraps the fragment_chance layout in an object whose public final fields point at its views, so
 * callers can reach each widget without their own findViewById calls. Callers start at inflate,
 * which builds the view tree, or at bind, when a tree already exists. Both end in bind, which
 * looks up every required id under the root in a fixed order and passes all the results to the
 * private constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming it, so a binding object is only ever made with all of its fields
 * non-null. getRoot then hands back the top ConstraintLayout.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.view.displaywall.RealtimeLineChart;
import com.privovio.superdaytraderk.view.displaywall.VolumeCombinedChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding, whose only requirement here is getRoot; all other access goes through
 * the fields. The class is final and its constructor private, so bind is the only way to get an
 * instance.
 */
public final class FragmentChanceBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout before storing
   * it here, so this is never a different layout type.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and is assigned once, in the constructor. The reference cannot
   * change, though the view it points at stays mutable and belongs to the tree under rootView.
   */
  public final AppBarLayout appBarLayout;

  public final ImageFilterView avatarImageView;

  public final ConstraintLayout chartConstraintLayout;

  public final ImageView closeMarqueeImageView;

  public final View dividerView;

  public final ImageView editImageView;

  public final Guideline guideline;

  public final Guideline labelGuideline;

  public final ConstraintLayout marqueeConstraintLayout;

  public final TextView marqueeTextView;

  public final View marqueeView;

  /**
   * These price and holder TextViews, like every field here, are looked up separately by id. The
   * class sets no text and keeps no link between them, so filling them is the caller's job.
   */
  public final TextView price1TextView;

  public final TextView price2TextView;

  public final TextView price3TextView;

  public final TextView price4TextView;

  public final TextView price5TextView;

  public final TextView priceHolderTextView;

  public final ViewSwitcher quotationViewSwitcher;

  public final RealtimeLineChart realtimeChart;

  public final View rh1View;

  public final View rh2View;

  public final View rh3View;

  public final View rv1View;

  public final View rv2View;

  public final ImageView scrollToFirstImageView;

  public final ImageView searchImageView;

  public final ImageView settingImageView;

  public final TextSwitcher signalTextSwitcher;

  public final ConstraintLayout summaryConstraintLayout;

  public final TabLayout tabLayout;

  public final TextView time09TextView;

  public final TextView time11TextView;

  public final TextView time13TextView;

  public final TextView timeHolderTextView;

  public final View toggleExpandView;

  public final ImageView toggleImageView;

  public final TextView twa00AmplitudeTextView;

  public final ConstraintLayout twa00ConstraintLayout;

  public final View twa00DecoView;

  public final LinearLayout twa00LinearLayout;

  public final TextView twa00PriceChangedTextView;

  public final TextView twa00PriceTextView;

  public final TextView twa00QuoteChangedTextView;

  public final TextView twa00TextView;

  public final TextView twa00TitleTextView;

  public final TextView twa00TopChangedTextView;

  public final TextView twa00TopPriceTextView;

  public final TextView twa00VolumeTextView;

  public final ConstraintLayout txf1ConstraintLayout;

  public final View txf1DecoView;

  public final LinearLayout txf1LinearLayout;

  public final TextView txf1PriceChanged5TextView;

  public final TextView txf1PriceChanged5TitleTextView;

  public final TextView txf1PriceChangedTextView;

  public final TextView txf1PriceTextView;

  public final TextView txf1QuoteChangedTextView;

  public final TextView txf1TextView;

  public final TextView txf1TitleLinearLayout;

  public final TextView txf1TopChangedTextView;

  public final TextView txf1TopPriceTextView;

  public final TextView unitTextView;

  public final View view;

  public final ViewPager2 viewPager2;

  public final TextView volume1TextView;

  public final TextView volume2TextView;

  /**
   * Last field; its lookup is also the last in bind, so it is only checked once all the others
   * have been found.
   */
  public final VolumeCombinedChart volumeChart;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, mainly
   * TextView and View, so the argument list in bind must follow this exact order; swapping two of
   * the same type would still compile but wire each field to the wrong widget.
   */
  private FragmentChanceBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      ImageFilterView avatarImageView, ConstraintLayout chartConstraintLayout,
      ImageView closeMarqueeImageView, View dividerView, ImageView editImageView,
      Guideline guideline, Guideline labelGuideline, ConstraintLayout marqueeConstraintLayout,
      TextView marqueeTextView, View marqueeView, TextView price1TextView, TextView price2TextView,
      TextView price3TextView, TextView price4TextView, TextView price5TextView,
      TextView priceHolderTextView, ViewSwitcher quotationViewSwitcher,
      RealtimeLineChart realtimeChart, View rh1View, View rh2View, View rh3View, View rv1View,
      View rv2View, ImageView scrollToFirstImageView, ImageView searchImageView,
      ImageView settingImageView, TextSwitcher signalTextSwitcher,
      ConstraintLayout summaryConstraintLayout, TabLayout tabLayout, TextView time09TextView,
      TextView time11TextView, TextView time13TextView, TextView timeHolderTextView,
      View toggleExpandView, ImageView toggleImageView, TextView twa00AmplitudeTextView,
      ConstraintLayout twa00ConstraintLayout, View twa00DecoView, LinearLayout twa00LinearLayout,
      TextView twa00PriceChangedTextView, TextView twa00PriceTextView,
      TextView twa00QuoteChangedTextView, TextView twa00TextView, TextView twa00TitleTextView,
      TextView twa00TopChangedTextView, TextView twa00TopPriceTextView,
      TextView twa00VolumeTextView, ConstraintLayout txf1ConstraintLayout, View txf1DecoView,
      LinearLayout txf1LinearLayout, TextView txf1PriceChanged5TextView,
      TextView txf1PriceChanged5TitleTextView, TextView txf1PriceChangedTextView,
      TextView txf1PriceTextView, TextView txf1QuoteChangedTextView, TextView txf1TextView,
      TextView txf1TitleLinearLayout, TextView txf1TopChangedTextView,
      TextView txf1TopPriceTextView, TextView unitTextView, View view, ViewPager2 viewPager2,
      TextView volume1TextView, TextView volume2TextView, VolumeCombinedChart volumeChart) {
    // Plain assignment of each parameter to the field of the same name. No checks are made here
    // because bind has already rejected nulls.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarImageView = avatarImageView;
    this.chartConstraintLayout = chartConstraintLayout;
    this.closeMarqueeImageView = closeMarqueeImageView;
    this.dividerView = dividerView;
    this.editImageView = editImageView;
    this.guideline = guideline;
    this.labelGuideline = labelGuideline;
    this.marqueeConstraintLayout = marqueeConstraintLayout;
    this.marqueeTextView = marqueeTextView;
    this.marqueeView = marqueeView;
    this.price1TextView = price1TextView;
    this.price2TextView = price2TextView;
    this.price3TextView = price3TextView;
    this.price4TextView = price4TextView;
    this.price5TextView = price5TextView;
    this.priceHolderTextView = priceHolderTextView;
    this.quotationViewSwitcher = quotationViewSwitcher;
    this.realtimeChart = realtimeChart;
    this.rh1View = rh1View;
    this.rh2View = rh2View;
    this.rh3View = rh3View;
    this.rv1View = rv1View;
    this.rv2View = rv2View;
    this.scrollToFirstImageView = scrollToFirstImageView;
    this.searchImageView = searchImageView;
    this.settingImageView = settingImageView;
    this.signalTextSwitcher = signalTextSwitcher;
    this.summaryConstraintLayout = summaryConstraintLayout;
    this.tabLayout = tabLayout;
    this.time09TextView = time09TextView;
    this.time11TextView = time11TextView;
    this.time13TextView = time13TextView;
    this.timeHolderTextView = timeHolderTextView;
    this.toggleExpandView = toggleExpandView;
    this.toggleImageView = toggleImageView;
    this.twa00AmplitudeTextView = twa00AmplitudeTextView;
    this.twa00ConstraintLayout = twa00ConstraintLayout;
    this.twa00DecoView = twa00DecoView;
    this.twa00LinearLayout = twa00LinearLayout;
    this.twa00PriceChangedTextView = twa00PriceChangedTextView;
    this.twa00PriceTextView = twa00PriceTextView;
    this.twa00QuoteChangedTextView = twa00QuoteChangedTextView;
    this.twa00TextView = twa00TextView;
    this.twa00TitleTextView = twa00TitleTextView;
    this.twa00TopChangedTextView = twa00TopChangedTextView;
    this.twa00TopPriceTextView = twa00TopPriceTextView;
    this.twa00VolumeTextView = twa00VolumeTextView;
    this.txf1ConstraintLayout = txf1ConstraintLayout;
    this.txf1DecoView = txf1DecoView;
    this.txf1LinearLayout = txf1LinearLayout;
    this.txf1PriceChanged5TextView = txf1PriceChanged5TextView;
    this.txf1PriceChanged5TitleTextView = txf1PriceChanged5TitleTextView;
    this.txf1PriceChangedTextView = txf1PriceChangedTextView;
    this.txf1PriceTextView = txf1PriceTextView;
    this.txf1QuoteChangedTextView = txf1QuoteChangedTextView;
    this.txf1TextView = txf1TextView;
    this.txf1TitleLinearLayout = txf1TitleLinearLayout;
    this.txf1TopChangedTextView = txf1TopChangedTextView;
    this.txf1TopPriceTextView = txf1TopPriceTextView;
    this.unitTextView = unitTextView;
    this.view = view;
    this.viewPager2 = viewPager2;
    this.volume1TextView = volume1TextView;
    this.volume2TextView = volume2TextView;
    this.volumeChart = volumeChart;
  }

  /**
   * Returns the ConstraintLayout given at construction; the narrowed return type means callers
   * need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * apply to. Use the three-argument form when a container is known.
   */
  public static FragmentChanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used to call addView; a
   * null parent then throws a NullPointerException.
   */
  public static FragmentChanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the new layout root rather than
    // parent. parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_chance, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's own top view, which
    // bind needs to cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Either way the lookups run on the freshly inflated root, so a layout missing any id fails
    // here with the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Works on any tree whose top view is a ConstraintLayout holding all the listed ids, such as one
   * inflated elsewhere. Lookups run in field order and stop at the first null, so only one missing
   * id is ever reported even when several are absent.
   */
  public static FragmentChanceBinding bind(View rootView) {
    // Holds the id being looked up. Each step sets it before the lookup so that, on a break, it
    // still names the id that failed.
    int id;
    // A labeled block replaces a chain of nested ifs. Any null lookup breaks out to the error code
    // after the block, while full success returns from inside it and never reaches that code.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id. Its generic return lets the result be assigned to the declared type directly.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Typed as ImageFilterView rather than a plain ImageView, so the layout must use that class
      // or a subclass under avatar_imageView, or this assignment fails with a ClassCastException.
      id = R.id.avatar_imageView;
      ImageFilterView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.chart_constraintLayout;
      ConstraintLayout chartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartConstraintLayout == null) {
        break missingId;
      }

      id = R.id.close_marquee_imageView;
      ImageView closeMarqueeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeMarqueeImageView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.edit_imageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guidelines are views inside the ConstraintLayout too, so they are found and null-checked
      // the same way even though they draw nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_guideline;
      Guideline labelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (labelGuideline == null) {
        break missingId;
      }

      id = R.id.marquee_constraintLayout;
      ConstraintLayout marqueeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.marquee_textView;
      TextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      View marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.price1_textView;
      TextView price1TextView = ViewBindings.findChildViewById(rootView, id);
      if (price1TextView == null) {
        break missingId;
      }

      id = R.id.price2_textView;
      TextView price2TextView = ViewBindings.findChildViewById(rootView, id);
      if (price2TextView == null) {
        break missingId;
      }

      id = R.id.price3_textView;
      TextView price3TextView = ViewBindings.findChildViewById(rootView, id);
      if (price3TextView == null) {
        break missingId;
      }

      id = R.id.price4_textView;
      TextView price4TextView = ViewBindings.findChildViewById(rootView, id);
      if (price4TextView == null) {
        break missingId;
      }

      id = R.id.price5_textView;
      TextView price5TextView = ViewBindings.findChildViewById(rootView, id);
      if (price5TextView == null) {
        break missingId;
      }

      id = R.id.price_holder_textView;
      TextView priceHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceHolderTextView == null) {
        break missingId;
      }

      // The view switcher is only located here; which child it shows is left to the caller.
      id = R.id.quotation_viewSwitcher;
      ViewSwitcher quotationViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (quotationViewSwitcher == null) {
        break missingId;
      }

      // The found view is cast to the app's chart class at this assignment, so the layout must
      // declare that class or a subclass under realtime_chart. A wrong class fails with a
      // ClassCastException, not through the null check.
      id = R.id.realtime_chart;
      RealtimeLineChart realtimeChart = ViewBindings.findChildViewById(rootView, id);
      if (realtimeChart == null) {
        break missingId;
      }

      id = R.id.rh1_view;
      View rh1View = ViewBindings.findChildViewById(rootView, id);
      if (rh1View == null) {
        break missingId;
      }

      id = R.id.rh2_view;
      View rh2View = ViewBindings.findChildViewById(rootView, id);
      if (rh2View == null) {
        break missingId;
      }

      id = R.id.rh3_view;
      View rh3View = ViewBindings.findChildViewById(rootView, id);
      if (rh3View == null) {
        break missingId;
      }

      id = R.id.rv1_view;
      View rv1View = ViewBindings.findChildViewById(rootView, id);
      if (rv1View == null) {
        break missingId;
      }

      id = R.id.rv2_view;
      View rv2View = ViewBindings.findChildViewById(rootView, id);
      if (rv2View == null) {
        break missingId;
      }

      id = R.id.scroll_to_first_imageView;
      ImageView scrollToFirstImageView = ViewBindings.findChildViewById(rootView, id);
      if (scrollToFirstImageView == null) {
        break missingId;
      }

      id = R.id.search_imageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.setting_imageView;
      ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      // Bound as a TextSwitcher, a ViewSwitcher subclass. The text it shows and the factory that
      // makes its children are set by callers, not here.
      id = R.id.signal_textSwitcher;
      TextSwitcher signalTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (signalTextSwitcher == null) {
        break missingId;
      }

      id = R.id.summary_constraintLayout;
      ConstraintLayout summaryConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryConstraintLayout == null) {
        break missingId;
      }

      // The tab layout and the pager further down are looked up separately; nothing in this class
      // connects the tabs to the pages or gives the pager an adapter.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time09_textView;
      TextView time09TextView = ViewBindings.findChildViewById(rootView, id);
      if (time09TextView == null) {
        break missingId;
      }

      id = R.id.time11_textView;
      TextView time11TextView = ViewBindings.findChildViewById(rootView, id);
      if (time11TextView == null) {
        break missingId;
      }

      id = R.id.time13_textView;
      TextView time13TextView = ViewBindings.findChildViewById(rootView, id);
      if (time13TextView == null) {
        break missingId;
      }

      id = R.id.time_holder_textView;
      TextView timeHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeHolderTextView == null) {
        break missingId;
      }

      id = R.id.toggle_expand_view;
      View toggleExpandView = ViewBindings.findChildViewById(rootView, id);
      if (toggleExpandView == null) {
        break missingId;
      }

      id = R.id.toggle_imageView;
      ImageView toggleImageView = ViewBindings.findChildViewById(rootView, id);
      if (toggleImageView == null) {
        break missingId;
      }

      // Lookups, fields and constructor parameters all run in the same alphabetical order of
      // names. A new view should be added at the same place in all three so the argument list at
      // the return stays aligned.
      id = R.id.twa00_amplitude_textView;
      TextView twa00AmplitudeTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00AmplitudeTextView == null) {
        break missingId;
      }

      id = R.id.twa00_constraintLayout;
      ConstraintLayout twa00ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (twa00ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.twa00_deco_view;
      View twa00DecoView = ViewBindings.findChildViewById(rootView, id);
      if (twa00DecoView == null) {
        break missingId;
      }

      id = R.id.twa00_linearLayout;
      LinearLayout twa00LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (twa00LinearLayout == null) {
        break missingId;
      }

      id = R.id.twa00_price_changed_textView;
      TextView twa00PriceChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00PriceChangedTextView == null) {
        break missingId;
      }

      id = R.id.twa00_price_textView;
      TextView twa00PriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00PriceTextView == null) {
        break missingId;
      }

      id = R.id.twa00_quote_changed_textView;
      TextView twa00QuoteChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00QuoteChangedTextView == null) {
        break missingId;
      }

      id = R.id.twa00_textView;
      TextView twa00TextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00TextView == null) {
        break missingId;
      }

      id = R.id.twa00_title_textView;
      TextView twa00TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00TitleTextView == null) {
        break missingId;
      }

      id = R.id.twa00_top_changed_textView;
      TextView twa00TopChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00TopChangedTextView == null) {
        break missingId;
      }

      id = R.id.twa00_top_price_textView;
      TextView twa00TopPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00TopPriceTextView == null) {
        break missingId;
      }

      id = R.id.twa00_volume_textView;
      TextView twa00VolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (twa00VolumeTextView == null) {
        break missingId;
      }

      id = R.id.txf1_constraintLayout;
      ConstraintLayout txf1ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (txf1ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.txf1_deco_view;
      View txf1DecoView = ViewBindings.findChildViewById(rootView, id);
      if (txf1DecoView == null) {
        break missingId;
      }

      id = R.id.txf1_linearLayout;
      LinearLayout txf1LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (txf1LinearLayout == null) {
        break missingId;
      }

      id = R.id.txf1_price_changed_5_textView;
      TextView txf1PriceChanged5TextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1PriceChanged5TextView == null) {
        break missingId;
      }

      id = R.id.txf1_price_changed_5_title_textView;
      TextView txf1PriceChanged5TitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1PriceChanged5TitleTextView == null) {
        break missingId;
      }

      id = R.id.txf1_price_changed_textView;
      TextView txf1PriceChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1PriceChangedTextView == null) {
        break missingId;
      }

      id = R.id.txf1_price_textView;
      TextView txf1PriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1PriceTextView == null) {
        break missingId;
      }

      id = R.id.txf1_quote_changed_textView;
      TextView txf1QuoteChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1QuoteChangedTextView == null) {
        break missingId;
      }

      id = R.id.txf1_textView;
      TextView txf1TextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1TextView == null) {
        break missingId;
      }

      id = R.id.txf1_title_linearLayout;
      TextView txf1TitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (txf1TitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.txf1_top_changed_textView;
      TextView txf1TopChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1TopChangedTextView == null) {
        break missingId;
      }

      id = R.id.txf1_top_price_textView;
      TextView txf1TopPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (txf1TopPriceTextView == null) {
        break missingId;
      }

      id = R.id.unit_textView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // The id named view is held as a plain View, so any widget class in the layout passes,
      // unlike the typed fields.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The two volume TextViews and the volume chart close the list. volume_chart must be the
      // app's combined chart class for its assignment to pass.
      id = R.id.volume1_textView;
      TextView volume1TextView = ViewBindings.findChildViewById(rootView, id);
      if (volume1TextView == null) {
        break missingId;
      }

      id = R.id.volume2_textView;
      TextView volume2TextView = ViewBindings.findChildViewById(rootView, id);
      if (volume2TextView == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every id before it was found.
      id = R.id.volume_chart;
      VolumeCombinedChart volumeChart = ViewBindings.findChildViewById(rootView, id);
      if (volumeChart == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's top view is one. If bind is given
      // another kind of root, this cast throws ClassCastException after all lookups have
      // succeeded. Arguments follow the constructor's order exactly.
      return new FragmentChanceBinding((ConstraintLayout) rootView, appBarLayout, avatarImageView,
          chartConstraintLayout, closeMarqueeImageView, dividerView, editImageView, guideline,
          labelGuideline, marqueeConstraintLayout, marqueeTextView, marqueeView, price1TextView,
          price2TextView, price3TextView, price4TextView, price5TextView, priceHolderTextView,
          quotationViewSwitcher, realtimeChart, rh1View, rh2View, rh3View, rv1View, rv2View,
          scrollToFirstImageView, searchImageView, settingImageView, signalTextSwitcher,
          summaryConstraintLayout, tabLayout, time09TextView, time11TextView, time13TextView,
          timeHolderTextView, toggleExpandView, toggleImageView, twa00AmplitudeTextView,
          twa00ConstraintLayout, twa00DecoView, twa00LinearLayout, twa00PriceChangedTextView,
          twa00PriceTextView, twa00QuoteChangedTextView, twa00TextView, twa00TitleTextView,
          twa00TopChangedTextView, twa00TopPriceTextView, twa00VolumeTextView,
          txf1ConstraintLayout, txf1DecoView, txf1LinearLayout, txf1PriceChanged5TextView,
          txf1PriceChanged5TitleTextView, txf1PriceChangedTextView, txf1PriceTextView,
          txf1QuoteChangedTextView, txf1TextView, txf1TitleLinearLayout, txf1TopChangedTextView,
          txf1TopPriceTextView, unitTextView, view, viewPager2, volume1TextView, volume2TextView,
          volumeChart);
    }
    // Only reached by a break, so id holds the first id that was not found; getResourceName turns
    // it into text of the form package:id/entry. For example, if price3_textView is absent but
    // every earlier id is present, the message ends in ":id/price3_textView".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partial binding and need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
