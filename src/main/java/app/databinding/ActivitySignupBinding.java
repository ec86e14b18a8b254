/*
 * Binds the views of R.layout.activity_signup, whose root is a NestedScrollView. inflate turns the
 * resource into views and defers to bind, which resolves eighteen child ids one after another
 * (image views, text inputs, a spinner, two OtpView fields, a toggle image and a submit button)
 * and packs them into a holder whose fields never change after construction. A single absent id
 * aborts the whole bind with a NullPointerException, so no partially filled binding can exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mukesh.OtpView;
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.activity_signup.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which returns the narrower
   * NestedScrollView type rather than View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final AppCompatTextView pickImageButton;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText surname;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputEditText dob;

  @NonNull
  public final AppCompatSpinner genderSpinner;

  @NonNull
  public final AppCompatTextView stateView;

  @NonNull
  public final TextInputEditText accountId;

  @NonNull
  public final TextInputEditText invitationCode;

  @NonNull
  public final TextInputEditText verificationPin;

  /**
   * pin and confirmPin are two separate OtpView instances, and bind requires both to be present.
   */
  @NonNull
  public final OtpView pin;

  @NonNull
  public final OtpView confirmPin;

  @NonNull
  public final AppCompatImageView passwordToggle;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Private so that only bind can create an instance, after every lookup has succeeded.
   */
  private ActivitySignupBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView ivProfile, @NonNull AppCompatImageView ivProfilePlus, @NonNull AppCompatTextView pickImageButton, @NonNull TextInputEditText firstName, @NonNull TextInputEditText surname, @NonNull TextInputEditText email, @NonNull TextInputEditText mobile, @NonNull TextInputEditText dob, @NonNull AppCompatSpinner genderSpinner, @NonNull AppCompatTextView stateView, @NonNull TextInputEditText accountId, @NonNull TextInputEditText invitationCode, @NonNull TextInputEditText verificationPin, @NonNull OtpView pin, @NonNull OtpView confirmPin, @NonNull AppCompatImageView passwordToggle, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivProfile = ivProfile;
    this.ivProfilePlus = ivProfilePlus;
    this.pickImageButton = pickImageButton;
    this.firstName = firstName;
    this.surname = surname;
    this.email = email;
    this.mobile = mobile;
    this.dob = dob;
    this.genderSpinner = genderSpinner;
    this.stateView = stateView;
    this.accountId = accountId;
    this.invitationCode = invitationCode;
    this.verificationPin = verificationPin;
    this.pin = pin;
    this.confirmPin = confirmPin;
    this.passwordToggle = passwordToggle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); with no parent, the root's own layout_
   * attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false so the inflater never attaches the root itself; a non-null
    // parent still provides layout params for the root.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      // The manual attach happens before bind, so the returned binding's root is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom in field order; id is overwritten before each search so that a
    // break leaves the failing id behind for the error message.
    missingId: {
      id = R.id.backButton;
      // findChildViewById infers its target type from this assignment, so a view with this id but
      // a different class would throw ClassCastException here rather than yield null.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfilePlus;
      AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.pickImageButton;
      AppCompatTextView pickImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pickImageButton == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.surname;
      TextInputEditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.dob;
      TextInputEditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      AppCompatSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.stateView;
      AppCompatTextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.accountId;
      TextInputEditText accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.invitationCode;
      TextInputEditText invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.verificationPin;
      TextInputEditText verificationPin = ViewBindings.findChildViewById(rootView, id);
      if (verificationPin == null) {
        break missingId;
      }

      // Example: a layout where pin exists but confirmPin was removed passes this check, then
      // breaks at the next one with id set to R.id.confirmPin.
      id = R.id.pin;
      OtpView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.confirmPin;
      OtpView confirmPin = ViewBindings.findChildViewById(rootView, id);
      if (confirmPin == null) {
        break missingId;
      }

      id = R.id.passwordToggle;
      AppCompatImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeeded; the cast requires rootView to be the
      // NestedScrollView root of this layout.
      return new ActivitySignupBinding((NestedScrollView) rootView, backButton, ivProfile, ivProfilePlus, pickImageButton, firstName, surname, email, mobile, dob, genderSpinner, stateView, accountId, invitationCode, verificationPin, pin, confirmPin, passwordToggle, submitButton);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
