/*
 * Gives typed, non-null handles to the views of the activity_self_activation layout, rooted at a
 * ConstraintLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * fetches five views by id, stops at the first one missing, and otherwise hands them all to the
 * private constructor. The text input layout and the edit text are looked up separately from the
 * root, so each must carry its own id in the layout.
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

public final class SelfActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final OtpView otpView;

  /**
   * This holds the container of edtMobile as a separate handle, even though the edit text has its
   * own field. Both are found independently by their own ids.
   */
  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final AppCompatTextView tvClearPIN;

  private SelfActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextInputEditText edtMobile,
      @NonNull OtpView otpView, @NonNull TextInputLayout tilMobile,
      @NonNull AppCompatTextView tvClearPIN) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtMobile = edtMobile;
    this.otpView = otpView;
    this.tilMobile = tilMobile;
    this.tvClearPIN = tvClearPIN;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and false, so the result is detached and uses no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens on
    // the next lines. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_self_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfActivationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is set before each lookup so that a break carries it out of the block. For example,
      // a layout lacking tvClearPIN passes the first four checks and then reports tvClearPIN.
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tvClearPIN;
      AppCompatTextView tvClearPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPIN == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even
      // though every child view was found.
      return new SelfActivationBinding((ConstraintLayout) rootView, btnContinue, edtMobile, otpView,
          tilMobile, tvClearPIN);
    }
    // This is reached only through a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
