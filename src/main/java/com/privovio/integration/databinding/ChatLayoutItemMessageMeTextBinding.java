/*
 * Wraps the chat_layout_item_message_me_text layout and exposes six child views alongside the
 * root: a LinearLayout, message and time text views, two guidelines and a RecyclerView. The
 * inflate overloads produce the view tree and defer to bind, which looks each view up once and
 * builds the instance. A tree inflated elsewhere can go to bind directly.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class ChatLayoutItemMessageMeTextBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the cast in bind requires this layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chatMessageLinearLayout;

  @NonNull
  public final TextView chatMessageTextView;

  @NonNull
  public final TextView chatMessageTimeTextView;

  @NonNull
  public final Guideline mineRightGuideline;

  @NonNull
  public final Guideline mineTextLeftGuideline;

  @NonNull
  public final RecyclerView ogRecyclerView;

  private ChatLayoutItemMessageMeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chatMessageLinearLayout, @NonNull TextView chatMessageTextView,
      @NonNull TextView chatMessageTimeTextView, @NonNull Guideline mineRightGuideline,
      @NonNull Guideline mineTextLeftGuideline, @NonNull RecyclerView ogRecyclerView) {
    this.rootView = rootView;
    this.chatMessageLinearLayout = chatMessageLinearLayout;
    this.chatMessageTextView = chatMessageTextView;
    this.chatMessageTimeTextView = chatMessageTimeTextView;
    this.mineRightGuideline = mineRightGuideline;
    this.mineTextLeftGuideline = mineTextLeftGuideline;
    this.ogRecyclerView = ogRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutItemMessageMeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutItemMessageMeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment follows the caller's flag rather than the inflater, so bind is handed the new
    // root and not the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_layout_item_message_me_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutItemMessageMeTextBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups follow constructor order and stop at the first null, which leaves id on the missing
    // view. If the message text view is absent, chat_message_linearLayout resolves, id moves to
    // R.id.chat_message_textView, and the break skips the last four lookups.
    missingId: {
      id = R.id.chat_message_linearLayout;
      LinearLayout chatMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_textView;
      TextView chatMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTextView == null) {
        break missingId;
      }

      id = R.id.chat_message_time_textView;
      TextView chatMessageTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageTimeTextView == null) {
        break missingId;
      }

      id = R.id.mine_right_guideline;
      Guideline mineRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineRightGuideline == null) {
        break missingId;
      }

      id = R.id.mine_text_left_guideline;
      Guideline mineTextLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mineTextLeftGuideline == null) {
        break missingId;
      }

      id = R.id.og_recyclerView;
      RecyclerView ogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ogRecyclerView == null) {
        break missingId;
      }

      // Reached only when all six views were found, so none of the stored fields is null.
      return new ChatLayoutItemMessageMeTextBinding((ConstraintLayout) rootView,
          chatMessageLinearLayout, chatMessageTextView, chatMessageTimeTextView, mineRightGuideline,
          mineTextLeftGuideline, ogRecyclerView);
    }
    // Reached only after a break; the stored id is turned into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
