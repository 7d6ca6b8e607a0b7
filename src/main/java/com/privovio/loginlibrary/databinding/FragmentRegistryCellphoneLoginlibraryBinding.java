/*
 * Holds typed references to the views of a cellphone registration screen, so callers reach each
 * widget directly instead of calling findViewById repeatedly. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated root to bind. Both paths
 * end in bind, which looks up each required child by resource ID and wraps the two included
 * sub-layouts in their own binding objects. It then hands everything to the private constructor.
 * If any required child is absent, bind throws instead of returning a partial object, so every
 * field of a returned instance is set.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.loginlibrary.R;

/**
 * Each field is final and written once in the constructor, so a binding keeps the views found at
 * bind time. Nothing here updates these references if views are later removed or replaced in the
 * hierarchy.
 */
public final class FragmentRegistryCellphoneLoginlibraryBinding implements ViewBinding {
    /**
     * The layout's root. It is the same object as registryPhoneConstraintLayout, because bind
     * casts the root once and passes it for both constructor arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alreadyHasAccountTextView;
    @NonNull
    public final TextView cellphoneAccountEditTextBackgroundTextView;
    @NonNull
    public final Guideline cellphoneAccountEditTextTopGuideline;
    @NonNull
    public final TextView cellphoneAccountErrorInfoTextView;
    @NonNull
    public final TextView cellphoneAccountInputInfoTextView;
    /**
     * Only the reference is stored. This class attaches no adapter or selection listener, so
     * whoever holds the binding must populate the spinner and react to choices.
     */
    @NonNull
    public final Spinner cellphoneCountryCodeSpinner;
    @NonNull
    public final Button cellphoneGoToEmailButton;
    @NonNull
    public final TextView divideLineCellphoneCountryCodeDivideLineView;
    @NonNull
    public final Guideline divideLineTopGuideline;
    @NonNull
    public final ConstraintLayout fbSignInConstraintLayout;
    @NonNull
    public final TextView fbSignInTextView;
    @NonNull
    public final ImageView goToCellphoneButtonIconImageView;
    @NonNull
    public final TextView goToEmailInfoTextView;
    @NonNull
    public final ConstraintLayout googleSignInConstraintLayout;
    @NonNull
    public final TextView googleSignInTextView;
    @NonNull
    public final Button guestButton;
    /**
     * A ConstraintLayout Group lets a caller change the visibility of several referenced views in
     * one call. Which views it references is not decided or checked in this class.
     */
    @NonNull
    public final Group guestButtonGroup;
    @NonNull
    public final TextView guestButtonTextTextView;
    @NonNull
    public final ImageView guestIconImageView;
    /**
     * Holds a nested binding rather than a View. bind finds the included layout's root and wraps
     * it with LoginLibraryLayoutLoadingBinding.bind, so the loading layout's children are reached
     * through this object.
     */
    @NonNull
    public final LoginLibraryLayoutLoadingBinding loadingInclude;
    @NonNull
    public final Guideline moreActionButtonFirstTopGuideline;
    @NonNull
    public final Button nextStepButton;
    @NonNull
    public final TextView otherWayInfoTextView;
    /**
     * Typed as plain View rather than a widget class, as is its right-hand counterpart. Callers
     * get only generic View operations through these two fields.
     */
    @NonNull
    public final View otherWayLeftDivideLineView;
    @NonNull
    public final View otherWayRightDivideLineView;
    @NonNull
    public final CheckBox policyApproveCheckBox;
    @NonNull
    public final TextView privacyLicenseTextTextView;
    @NonNull
    public final TextView privacyServiceStartTextView;
    @NonNull
    public final Guideline privacyTopGuideline;
    /**
     * The binding keeps no copy of anything typed, so current input must be read from this
     * reference each time it is needed.
     */
    @NonNull
    public final EditText registryCellphoneAccountEditText;
    @NonNull
    public final Guideline registryFullLeftGuideline;
    @NonNull
    public final Guideline registryFullRightGuideline;
    /**
     * Same object as the private rootView. It is exposed publicly under this name alongside
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout registryPhoneConstraintLayout;
    @NonNull
    public final Guideline sendRequestButtonTopGuideline;
    @NonNull
    public final TextView serviceLicenseTextTextView;
    @NonNull
    public final TextView servicePrivacyAndTextView;
    @NonNull
    public final TextView suggestionWordTextView;
    @NonNull
    public final Guideline suggestionWordTextViewTopGuideline;
    /**
     * Nested binding for the included toolbar layout, built the same way as loadingInclude. The
     * toolbar's children are reached through it, not through fields of this class.
     */
    @NonNull
    public final LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the constructor
     * performs no checks of its own. The argument order must match the single call in bind
     * exactly, since many parameters share a type and a swapped pair would still compile.
     */
    private FragmentRegistryCellphoneLoginlibraryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView alreadyHasAccountTextView,
            @NonNull TextView cellphoneAccountEditTextBackgroundTextView,
            @NonNull Guideline cellphoneAccountEditTextTopGuideline,
            @NonNull TextView cellphoneAccountErrorInfoTextView,
            @NonNull TextView cellphoneAccountInputInfoTextView,
            @NonNull Spinner cellphoneCountryCodeSpinner,
            @NonNull Button cellphoneGoToEmailButton,
            @NonNull TextView divideLineCellphoneCountryCodeDivideLineView,
            @NonNull Guideline divideLineTopGuideline,
            @NonNull ConstraintLayout fbSignInConstraintLayout,
            @NonNull TextView fbSignInTextView,
            @NonNull ImageView goToCellphoneButtonIconImageView,
            @NonNull TextView goToEmailInfoTextView,
            @NonNull ConstraintLayout googleSignInConstraintLayout,
            @NonNull TextView googleSignInTextView,
            @NonNull Button guestButton,
            @NonNull Group guestButtonGroup,
            @NonNull TextView guestButtonTextTextView,
            @NonNull ImageView guestIconImageView,
            @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
            @NonNull Guideline moreActionButtonFirstTopGuideline,
            @NonNull Button nextStepButton,
            @NonNull TextView otherWayInfoTextView,
            @NonNull View otherWayLeftDivideLineView,
            @NonNull View otherWayRightDivideLineView,
            @NonNull CheckBox policyApproveCheckBox,
            @NonNull TextView privacyLicenseTextTextView,
            @NonNull TextView privacyServiceStartTextView,
            @NonNull Guideline privacyTopGuideline,
            @NonNull EditText registryCellphoneAccountEditText,
            @NonNull Guideline registryFullLeftGuideline,
            @NonNull Guideline registryFullRightGuideline,
            @NonNull ConstraintLayout registryPhoneConstraintLayout,
            @NonNull Guideline sendRequestButtonTopGuideline,
            @NonNull TextView serviceLicenseTextTextView,
            @NonNull TextView servicePrivacyAndTextView,
            @NonNull TextView suggestionWordTextView,
            @NonNull Guideline suggestionWordTextViewTopGuideline,
            @NonNull LayoutCenterTitleToolbarLoginlibraryBinding toolbarInclude) {
        // Plain field copies. Nothing here inflates, looks up or validates views.
        this.rootView = rootView;
        this.alreadyHasAccountTextView = alreadyHasAccountTextView;
        this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
        this.cellphoneAccountEditTextTopGuideline = cellphoneAccountEditTextTopGuideline;
        this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
        this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
        this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
        this.cellphoneGoToEmailButton = cellphoneGoToEmailButton;
        this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
        this.divideLineTopGuideline = divideLineTopGuideline;
        this.fbSignInConstraintLayout = fbSignInConstraintLayout;
        this.fbSignInTextView = fbSignInTextView;
        this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
        this.goToEmailInfoTextView = goToEmailInfoTextView;
        this.googleSignInConstraintLayout = googleSignInConstraintLayout;
        this.googleSignInTextView = googleSignInTextView;
        this.guestButton = guestButton;
        this.guestButtonGroup = guestButtonGroup;
        this.guestButtonTextTextView = guestButtonTextTextView;
        this.guestIconImageView = guestIconImageView;
        this.loadingInclude = loadingInclude;
        this.moreActionButtonFirstTopGuideline = moreActionButtonFirstTopGuideline;
        this.nextStepButton = nextStepButton;
        this.otherWayInfoTextView = otherWayInfoTextView;
        this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
        this.otherWayRightDivideLineView = otherWayRightDivideLineView;
        this.policyApproveCheckBox = policyApproveCheckBox;
        this.privacyLicenseTextTextView = privacyLicenseTextTextView;
        this.privacyServiceStartTextView = privacyServiceStartTextView;
        this.privacyTopGuideline = privacyTopGuideline;
        this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
        this.registryFullLeftGuideline = registryFullLeftGuideline;
        this.registryFullRightGuideline = registryFullRightGuideline;
        this.registryPhoneConstraintLayout = registryPhoneConstraintLayout;
        this.sendRequestButtonTopGuideline = sendRequestButtonTopGuideline;
        this.serviceLicenseTextTextView = serviceLicenseTextTextView;
        this.servicePrivacyAndTextView = servicePrivacyAndTextView;
        this.suggestionWordTextView = suggestionWordTextView;
        this.suggestionWordTextViewTopGuideline = suggestionWordTextViewTopGuideline;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, not a fresh lookup, so repeated calls
        // yield the same object.
        return rootView;
    }

    @NonNull
    public static FragmentRegistryCellphoneLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false. The layout root's layout parameters
        // are therefore not resolved against any container, and the inflated view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegistryCellphoneLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches manually afterwards.
        // LayoutInflater.inflate returns the parent instead of the inflated view when asked to
        // attach, and bind needs the layout's own root. Passing parent still lets the inflater
        // build layout parameters suited to that parent.
        View root = inflater.inflate(R.layout.fragment_registry_cellphone_loginlibrary, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, the inflated root has
        // already been added to parent when the exception leaves this method.
        return bind(root);
    }

    @NonNull
    public static FragmentRegistryCellphoneLoginlibraryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the lookup with an error.
        int id;
        // The labelled block lets each failed lookup jump past the return to the throw below. The
        // label and the String variable also named missingId live in separate Java namespaces, so
        // they do not clash.
        missingId:
        {
            // id is reassigned before every lookup, so at a break it holds the ID that was not
            // found. Lookups run in a fixed order and only the first absent view is reported. For
            // example, if guest_button and next_step_button were both absent, id would be
            // R.id.guest_button when the block exits, and next_step_button would never be checked.
            id = R.id.already_has_account_textView;
            // findChildViewById has a generic return type, and the cast to TextView happens at
            // this assignment. A child of another type under this ID raises ClassCastException
            // here instead of the missing-view error.
            TextView alreadyHasAccountTextView = ViewBindings.findChildViewById(rootView, id);
            if (alreadyHasAccountTextView == null) {
                break missingId;
            }

            id = R.id.cellphone_account_editText_background_textView;
            TextView cellphoneAccountEditTextBackgroundTextView = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneAccountEditTextBackgroundTextView == null) {
                break missingId;
            }

            // A Guideline is a real view in the hierarchy, so it is found by ID and checked for
            // null like any widget.
            id = R.id.cellphone_account_editText_top_guideline;
            Guideline cellphoneAccountEditTextTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneAccountEditTextTopGuideline == null) {
                break missingId;
            }

            id = R.id.cellphone_account_error_info_textView;
            TextView cellphoneAccountErrorInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneAccountErrorInfoTextView == null) {
                break missingId;
            }

            id = R.id.cellphone_account_input_info_textView;
            TextView cellphoneAccountInputInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneAccountInputInfoTextView == null) {
                break missingId;
            }

            id = R.id.cellphone_countryCode_spinner;
            Spinner cellphoneCountryCodeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneCountryCodeSpinner == null) {
                break missingId;
            }

            id = R.id.cellphone_goTo_email_button;
            Button cellphoneGoToEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneGoToEmailButton == null) {
                break missingId;
            }

            id = R.id.divideLine_cellphone_countryCodeDivideLineView;
            TextView divideLineCellphoneCountryCodeDivideLineView = ViewBindings.findChildViewById(rootView, id);
            if (divideLineCellphoneCountryCodeDivideLineView == null) {
                break missingId;
            }

            id = R.id.divideLine_top_guideline;
            Guideline divideLineTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (divideLineTopGuideline == null) {
                break missingId;
            }

            id = R.id.fb_sign_in_constraintLayout;
            ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (fbSignInConstraintLayout == null) {
                break missingId;
            }

            id = R.id.fb_sign_in_textView;
            TextView fbSignInTextView = ViewBindings.findChildViewById(rootView, id);
            if (fbSignInTextView == null) {
                break missingId;
            }

            id = R.id.goTo_cellphone_button_icon_imageView;
            ImageView goToCellphoneButtonIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (goToCellphoneButtonIconImageView == null) {
                break missingId;
            }

            id = R.id.goTo_email_info_textView;
            TextView goToEmailInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (goToEmailInfoTextView == null) {
                break missingId;
            }

            id = R.id.google_sign_in_constraintLayout;
            ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInConstraintLayout == null) {
                break missingId;
            }

            id = R.id.google_sign_in_textView;
            TextView googleSignInTextView = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInTextView == null) {
                break missingId;
            }

            id = R.id.guest_button;
            Button guestButton = ViewBindings.findChildViewById(rootView, id);
            if (guestButton == null) {
                break missingId;
            }

            id = R.id.guest_button_group;
            // The Group is found and null-checked like any other child. bind does not check which
            // views it references.
            Group guestButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (guestButtonGroup == null) {
                break missingId;
            }

            id = R.id.guest_button_text_textView;
            TextView guestButtonTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (guestButtonTextTextView == null) {
                break missingId;
            }

            id = R.id.guest_icon_imageView;
            ImageView guestIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (guestIconImageView == null) {
                break missingId;
            }

            id = R.id.loading_include;
            // Looked up as a plain View because only the included layout's root is needed here.
            // The null check runs before any nested binding is built.
            View loadingInclude = ViewBindings.findChildViewById(rootView, id);
            if (loadingInclude == null) {
                break missingId;
            }
            // Built only after the null check succeeds. Any exception the nested bind throws for
            // its own missing children propagates unchanged out of this method, and the remaining
            // lookups below are skipped.
            LoginLibraryLayoutLoadingBinding binding_loadingInclude = LoginLibraryLayoutLoadingBinding.bind(loadingInclude);

            id = R.id.more_action_button_first_top_guideline;
            Guideline moreActionButtonFirstTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (moreActionButtonFirstTopGuideline == null) {
                break missingId;
            }

            id = R.id.next_step_button;
            Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
            if (nextStepButton == null) {
                break missingId;
            }

            id = R.id.other_way_info_textView;
            TextView otherWayInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (otherWayInfoTextView == null) {
                break missingId;
            }

            id = R.id.other_way_left_divideLine_view;
            // Any view type under this ID satisfies the assignment, since the target type is plain
            // View.
            View otherWayLeftDivideLineView = ViewBindings.findChildViewById(rootView, id);
            if (otherWayLeftDivideLineView == null) {
                break missingId;
            }

            id = R.id.other_way_right_divideLine_view;
            View otherWayRightDivideLineView = ViewBindings.findChildViewById(rootView, id);
            if (otherWayRightDivideLineView == null) {
                break missingId;
            }

            id = R.id.policy_approve_checkBox;
            CheckBox policyApproveCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (policyApproveCheckBox == null) {
                break missingId;
            }

            id = R.id.privacy_license_text_textView;
            TextView privacyLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (privacyLicenseTextTextView == null) {
                break missingId;
            }

            id = R.id.privacy_service_start_textView;
            TextView privacyServiceStartTextView = ViewBindings.findChildViewById(rootView, id);
            if (privacyServiceStartTextView == null) {
                break missingId;
            }

            id = R.id.privacy_top_guideline;
            Guideline privacyTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (privacyTopGuideline == null) {
                break missingId;
            }

            id = R.id.registry_cellphone_account_editText;
            // Typed as EditText, so the element under this ID must be an EditText or a subclass
            // for the assignment to succeed.
            EditText registryCellphoneAccountEditText = ViewBindings.findChildViewById(rootView, id);
            if (registryCellphoneAccountEditText == null) {
                break missingId;
            }

            id = R.id.registry_full_left_guideline;
            Guideline registryFullLeftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (registryFullLeftGuideline == null) {
                break missingId;
            }

            id = R.id.registry_full_right_guideline;
            Guideline registryFullRightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (registryFullRightGuideline == null) {
                break missingId;
            }

            // The root is not searched for by ID but cast directly. No null check is needed given
            // the @NonNull parameter, but a root that is not a ConstraintLayout raises
            // ClassCastException here. Because the cast sits between lookups, a wrong root type is
            // only detected after every earlier lookup has succeeded.
            ConstraintLayout registryPhoneConstraintLayout = (ConstraintLayout) rootView;

            // Lookups after the cast continue against the same rootView, so the cast has no effect
            // on how the remaining children are found.
            id = R.id.send_request_button_top_guideline;
            Guideline sendRequestButtonTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (sendRequestButtonTopGuideline == null) {
                break missingId;
            }

            id = R.id.service_license_text_textView;
            TextView serviceLicenseTextTextView = ViewBindings.findChildViewById(rootView, id);
            if (serviceLicenseTextTextView == null) {
                break missingId;
            }

            id = R.id.service_privacy_and_textView;
            TextView servicePrivacyAndTextView = ViewBindings.findChildViewById(rootView, id);
            if (servicePrivacyAndTextView == null) {
                break missingId;
            }

            id = R.id.suggestion_word_textView;
            TextView suggestionWordTextView = ViewBindings.findChildViewById(rootView, id);
            if (suggestionWordTextView == null) {
                break missingId;
            }

            id = R.id.suggestion_word_textView_top_guideline;
            Guideline suggestionWordTextViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (suggestionWordTextViewTopGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar_include;
            // The last lookup. A toolbar include that is present is only wrapped once every other
            // required child has been found.
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // As with the loading include, an error from the nested bind for the toolbar's own
            // children propagates unchanged.
            LayoutCenterTitleToolbarLoginlibraryBinding binding_toolbarInclude = LayoutCenterTitleToolbarLoginlibraryBinding.bind(toolbarInclude);

            // Reached only when every lookup above succeeded. registryPhoneConstraintLayout
            // appears twice: first as the rootView argument and again in its own position, so both
            // fields hold the root.
            return new FragmentRegistryCellphoneLoginlibraryBinding(registryPhoneConstraintLayout, alreadyHasAccountTextView, cellphoneAccountEditTextBackgroundTextView, cellphoneAccountEditTextTopGuideline, cellphoneAccountErrorInfoTextView, cellphoneAccountInputInfoTextView, cellphoneCountryCodeSpinner, cellphoneGoToEmailButton, divideLineCellphoneCountryCodeDivideLineView, divideLineTopGuideline, fbSignInConstraintLayout, fbSignInTextView, goToCellphoneButtonIconImageView, goToEmailInfoTextView, googleSignInConstraintLayout, googleSignInTextView, guestButton, guestButtonGroup, guestButtonTextTextView, guestIconImageView, binding_loadingInclude, moreActionButtonFirstTopGuideline, nextStepButton, otherWayInfoTextView, otherWayLeftDivideLineView, otherWayRightDivideLineView, policyApproveCheckBox, privacyLicenseTextTextView, privacyServiceStartTextView, privacyTopGuideline, registryCellphoneAccountEditText, registryFullLeftGuideline, registryFullRightGuideline, registryPhoneConstraintLayout, sendRequestButtonTopGuideline, serviceLicenseTextTextView, servicePrivacyAndTextView, suggestionWordTextView, suggestionWordTextViewTopGuideline, binding_toolbarInclude);
        }
        // Turns the failing numeric ID into its full resource name for the message. For example, a
        // missing next_step_button gives "Missing required view with ID:
        // com.privovio.loginlibrary:id/next_step_button".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only when the labelled block was left by a break, which happens on the first null
        // lookup. The normal path returns inside the block and never gets here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
