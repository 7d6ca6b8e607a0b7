/*
 * Binds the views of the activity_ocean_article_page layout, whose root is a LinearLayout. They
 * are three tag TextViews, two ImageViews, two LinearLayouts, a WebView and a title TextView.
 * inflate creates the layout and passes its root to bind, which resolves the nine ids one by one.
 * It hands them to the private constructor only when none is null, so callers never get a binding
 * with a null field.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ActivityOceanArticlePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView by its lookup in bind, as are the second and third tags, so Button-specific
   * API is not available through this field.
   */
  @NonNull
  public final TextView buttonFirstTag;

  @NonNull
  public final TextView buttonSecondTag;

  @NonNull
  public final TextView buttonThirdTag;

  @NonNull
  public final ImageView imageButtonNotePageBack;

  @NonNull
  public final LinearLayout linearLayoutLoading;

  @NonNull
  public final LinearLayout linearLayoutTags;

  /**
   * The WebView is only located and stored here; nothing in this class loads content into it.
   */
  @NonNull
  public final WebView oceanArticlePageView;

  @NonNull
  public final ImageView shareNewsButton;

  @NonNull
  public final TextView textViewOceanArticlePageTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null by the time
   * it exists.
   */
  private ActivityOceanArticlePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonFirstTag, @NonNull TextView buttonSecondTag,
      @NonNull TextView buttonThirdTag, @NonNull ImageView imageButtonNotePageBack,
      @NonNull LinearLayout linearLayoutLoading, @NonNull LinearLayout linearLayoutTags,
      @NonNull WebView oceanArticlePageView, @NonNull ImageView shareNewsButton,
      @NonNull TextView textViewOceanArticlePageTitle) {
    this.rootView = rootView;
    this.buttonFirstTag = buttonFirstTag;
    this.buttonSecondTag = buttonSecondTag;
    this.buttonThirdTag = buttonThirdTag;
    this.imageButtonNotePageBack = imageButtonNotePageBack;
    this.linearLayoutLoading = linearLayoutLoading;
    this.linearLayoutTags = linearLayoutTags;
    this.oceanArticlePageView = oceanArticlePageView;
    this.shareNewsButton = shareNewsButton;
    this.textViewOceanArticlePageTitle = textViewOceanArticlePageTitle;
  }

  /**
   * Returns the view bind received, typed as LinearLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOceanArticlePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the root element and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOceanArticlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_ocean_article_page, parent, false);
    // Attaching is done by hand, so a true flag with a null parent throws a NullPointerException
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_ocean_article_page layout; every lookup runs before
   * the LinearLayout cast at the end.
   */
  @NonNull
  public static ActivityOceanArticlePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, and the message names only that one, for example
    // "com.privovio.superdaytraderk:id/button_First_Tag".
    missingId: {
      id = R.id.button_First_Tag;
      TextView buttonFirstTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirstTag == null) {
        break missingId;
      }

      id = R.id.button_Second_Tag;
      TextView buttonSecondTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondTag == null) {
        break missingId;
      }

      id = R.id.button_Third_Tag;
      TextView buttonThirdTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonThirdTag == null) {
        break missingId;
      }

      id = R.id.imageButton_notePage_back;
      ImageView imageButtonNotePageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNotePageBack == null) {
        break missingId;
      }

      id = R.id.linearLayout_Loading;
      LinearLayout linearLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLoading == null) {
        break missingId;
      }

      id = R.id.linearLayout_Tags;
      LinearLayout linearLayoutTags = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTags == null) {
        break missingId;
      }

      id = R.id.oceanArticle_page_view;
      WebView oceanArticlePageView = ViewBindings.findChildViewById(rootView, id);
      if (oceanArticlePageView == null) {
        break missingId;
      }

      id = R.id.share_news_button;
      ImageView shareNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareNewsButton == null) {
        break missingId;
      }

      id = R.id.textView_oceanArticlePage_Title;
      TextView textViewOceanArticlePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticlePageTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityOceanArticlePageBinding((LinearLayout) rootView, buttonFirstTag,
          buttonSecondTag, buttonThirdTag, imageButtonNotePageBack, linearLayoutLoading,
          linearLayoutTags, oceanArticlePageView, shareNewsButton, textViewOceanArticlePageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name of the id
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
