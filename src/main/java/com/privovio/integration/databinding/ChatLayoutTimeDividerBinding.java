/*
 * Holds the inflated time divider layout's root ConstraintLayout and its one TextView, found once,
 * so a caller can set the divider text through a field. The inflate overloads inflate the layout,
 * optionally attach it, and delegate to bind. bind looks the TextView up by id and returns the
 * binding, or throws NullPointerException with the resource name of the missing id.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * A view binding class for time divider chat
 */
public final class ChatLayoutTimeDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeDividerChatTextview;

  private ChatLayoutTimeDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeDividerChatTextview) {
    this.rootView = rootView;
    this.timeDividerChatTextview = timeDividerChatTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutTimeDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutTimeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach stays false so the returned view is the
    // layout root, which is then added by hand when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_layout_time_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutTimeDividerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before the lookup so that after a break the code below the block still
      // knows which view was missing.
      id = R.id.time_divider_chat_textview;
      TextView timeDividerChatTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeDividerChatTextview == null) {
        break missingId;
      }

      // Successful binds return from inside the block, so the lines after it run only on failure;
      // the root must be a ConstraintLayout or the cast throws.
      return new ChatLayoutTimeDividerBinding((ConstraintLayout) rootView, timeDividerChatTextview);
    }
    // getResourceName turns the int id into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
