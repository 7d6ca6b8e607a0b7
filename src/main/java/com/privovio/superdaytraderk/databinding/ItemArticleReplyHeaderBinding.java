/*
 * Binds the reply header layout and exposes the text view for the reply count under a
 * ConstraintLayout root. inflate creates the tree without attaching it, adds it to the parent only
 * when attachToParent is true, then hands it to bind, which requires the count view to exist.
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

public final class ItemArticleReplyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replyCountTextView;

  private ItemArticleReplyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replyCountTextView) {
    this.rootView = rootView;
    this.replyCountTextView = replyCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_reply_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleReplyHeaderBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view is missing.
    int id;
    missingId: {
      // id is set before the lookup so the failure path below can name this exact view.
      id = R.id.reply_count_textView;
      TextView replyCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTextView == null) {
        break missingId;
      }

      // Reached only after a successful lookup. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemArticleReplyHeaderBinding((ConstraintLayout) rootView, replyCountTextView);
    }
    // getResourceName converts the numeric ID into its full resource name, so the exception
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
