/*
 * Maps the activity_login layout to typed fields: two MaterialButtons, a TextInputEditText, a
 * TextInputLayout, an OtpView and six text views. inflate creates the layout from an inflater,
 * optionally adds it to a parent and returns the result of bind. bind can also be called on a root
 * inflated elsewhere. bind checks all eleven views in declaration order and either returns an
 * instance with every field set or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.OtpView;
import com.telvenor.tpassdriver.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnLoginIssue;

  /**
   * edtMobile and tilMobile are each looked up directly from the root; neither is reached through
   * the other.
   */
  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvClearPIN;

  @NonNull
  public final AppCompatTextView tvDeviceCode;

  @NonNull
  public final AppCompatTextView tvForgot;

  @NonNull
  public final AppCompatTextView tvSetup;

  @NonNull
  public final AppCompatTextView tvSignup;

  /**
   * Private, and bind is its only caller, so every argument has already passed its null check.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnLoginIssue,
      @NonNull TextInputEditText edtMobile, @NonNull OtpView otpView,
      @NonNull TextInputLayout tilMobile, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvClearPIN, @NonNull AppCompatTextView tvDeviceCode,
      @NonNull AppCompatTextView tvForgot, @NonNull AppCompatTextView tvSetup,
      @NonNull AppCompatTextView tvSignup) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnLoginIssue = btnLoginIssue;
    this.edtMobile = edtMobile;
    this.otpView = otpView;
    this.tilMobile = tilMobile;
    this.tvAppVersion = tvAppVersion;
    this.tvClearPIN = tvClearPIN;
    this.tvDeviceCode = tvDeviceCode;
    this.tvForgot = tvForgot;
    this.tvSetup = tvSetup;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, which skips the addView branch, so this overload needs no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach the root itself, so attaching happens once, in
    // addView. A true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // A null result jumps straight to the exception code after the block, skipping every later
      // lookup.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLoginIssue;
      MaterialButton btnLoginIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginIssue == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.otpView;
      // A view with this id but another class would make the assignment throw a
      // ClassCastException, not take the null branch.
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvClearPIN;
      AppCompatTextView tvClearPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPIN == null) {
        break missingId;
      }

      id = R.id.tvDeviceCode;
      AppCompatTextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      AppCompatTextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvSetup;
      AppCompatTextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      AppCompatTextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new LoginActivityBinding((ConstraintLayout) rootView, btnContinue, btnLoginIssue,
          edtMobile, otpView, tilMobile, tvAppVersion, tvClearPIN, tvDeviceCode, tvForgot, tvSetup,
          tvSignup);
    }
    // id is the last value assigned before the break. For example, if tvForgot and tvSignup were
    // both missing, tvForgot is checked first, so only tvForgot is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
