/*
 * Gives typed access to the views of the activity_app_setting layout: six text views, one switch
 * and an included title bar, the last exposed as its own IncludeTitleBarBinding. inflate inflates
 * the layout and hands the root to bind; bind finds each required child by ID, stops at the first
 * one missing and throws with its resource name, and otherwise builds the binding with the root
 * cast to LinearLayout.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView communityRulesTextView;

  @NonNull
  public final TextView copyrightPolicyTextView;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final SwitchCompat forumPhoneAuthFilterSwitch;

  @NonNull
  public final TextView notificationSettingsTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView termsOfServiceTextView;

  /**
   * A nested binding built from the included view rather than the raw view itself; the title bar's
   * children are reached through it.
   */
  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  /**
   * Private, so instances come only from bind once all eight lookups succeeded.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView communityRulesTextView, @NonNull TextView copyrightPolicyTextView,
      @NonNull TextView disclaimerTextView, @NonNull SwitchCompat forumPhoneAuthFilterSwitch,
      @NonNull TextView notificationSettingsTextView, @NonNull TextView privacyPolicyTextView,
      @NonNull TextView termsOfServiceTextView, @NonNull IncludeTitleBarBinding titleInclude) {
    this.rootView = rootView;
    this.communityRulesTextView = communityRulesTextView;
    this.copyrightPolicyTextView = copyrightPolicyTextView;
    this.disclaimerTextView = disclaimerTextView;
    this.forumPhoneAuthFilterSwitch = forumPhoneAuthFilterSwitch;
    this.notificationSettingsTextView = notificationSettingsTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attach, so a missing view is reported only once the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; after the first
    // miss the later IDs are not checked.
    missingId: {
      id = R.id.community_rules_textView;
      TextView communityRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityRulesTextView == null) {
        break missingId;
      }

      id = R.id.copyright_policy_textView;
      TextView copyrightPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightPolicyTextView == null) {
        break missingId;
      }

      id = R.id.disclaimer_textView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.forum_phone_auth_filter_switch;
      SwitchCompat forumPhoneAuthFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forumPhoneAuthFilterSwitch == null) {
        break missingId;
      }

      id = R.id.notification_settings_textView;
      TextView notificationSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTextView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_textView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_service_textView;
      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.title_include;
      // The include is looked up as a plain View so a missing include takes the same error path as
      // the other views; the result is then wrapped by IncludeTitleBarBinding.bind.
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_titleInclude = IncludeTitleBarBinding.bind(titleInclude);

      // Reached only when all eight lookups found a view; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new ActivityAppSettingBinding((LinearLayout) rootView, communityRulesTextView,
          copyrightPolicyTextView, disclaimerTextView, forumPhoneAuthFilterSwitch,
          notificationSettingsTextView, privacyPolicyTextView, termsOfServiceTextView,
          binding_titleInclude);
    }
    // Resolves the numeric ID to its resource name, such as package:id/title_include, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
