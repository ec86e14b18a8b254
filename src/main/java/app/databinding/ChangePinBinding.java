/*
 * Binds the activity_change_pin layout, which holds three OtpView fields, an update button, two
 * images, a clear-PIN text and an included toolbar. inflate creates the tree, and bind resolves
 * all eight children in a fixed order. bind constructs the binding only when every lookup
 * succeeds, so callers can use any field without null checks. If any child is absent, bind throws
 * a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.telvenor.tpassdriver.R;

public final class ChangePinBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this same instance, which is what an activity would pass to
   * setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPassword;

  /**
   * Built by ToolbarMainBinding.bind from the view found under llToolbarMain, not from a view with
   * ID toolbarMain.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  /**
   * otpView, otpViewConfirm and otpViewOld share one type. Their order in the constructor and the
   * return statement must match, or the fields silently swap.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final OtpView otpViewConfirm;

  @NonNull
  public final OtpView otpViewOld;

  @NonNull
  public final AppCompatTextView tvClearPIN;

  /**
   * Private, so bind is the only way to obtain an instance; that keeps the all-children-found
   * guarantee.
   */
  private ChangePinBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdate,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPassword,
      @NonNull ToolbarMainBinding toolbarMain, @NonNull OtpView otpView,
      @NonNull OtpView otpViewConfirm, @NonNull OtpView otpViewOld,
      @NonNull AppCompatTextView tvClearPIN) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivBack = ivBack;
    this.ivPassword = ivPassword;
    this.toolbarMain = toolbarMain;
    this.otpView = otpView;
    this.otpViewConfirm = otpViewConfirm;
    this.otpViewOld = otpViewOld;
    this.tvClearPIN = tvClearPIN;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone root, equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually below; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPassword;
      AppCompatImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      // The toolbar is looked up mid-sequence. If it is missing, the report names llToolbarMain
      // and the OTP views are never checked. Any exception from ToolbarMainBinding.bind propagates
      // unchanged.
      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.otpViewConfirm;
      OtpView otpViewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (otpViewConfirm == null) {
        break missingId;
      }

      id = R.id.otpViewOld;
      OtpView otpViewOld = ViewBindings.findChildViewById(rootView, id);
      if (otpViewOld == null) {
        break missingId;
      }

      id = R.id.tvClearPIN;
      AppCompatTextView tvClearPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPIN == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ChangePinBinding((ConstraintLayout) rootView, btnUpdate, ivBack, ivPassword,
          binding_toolbarMain, otpView, otpViewConfirm, otpViewOld, tvClearPIN);
    }
    // id holds the ID whose lookup failed. For example, if both otpViewOld and tvClearPIN are
    // missing, only otpViewOld is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
