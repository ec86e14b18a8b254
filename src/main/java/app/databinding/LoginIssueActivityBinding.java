/*
 * Typed view references for activity_login_issue: a MaterialButton, a TextInputEditText, a
 * TextInputLayout, an OtpView and the tvClearPIN text view. bind checks these five in a fixed
 * order. It returns a complete instance or throws, naming the first id it could not find. inflate
 * wraps layout creation around bind.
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

public final class LoginIssueActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final AppCompatTextView tvClearPIN;

  /**
   * Private, and reached only from bind after all five lookups returned non-null views.
   */
  private LoginIssueActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static LoginIssueActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is safe here, because false keeps the addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginIssueActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginIssueActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // Lookups are limited to views under rootView, so ids also used by the login layout match
      // only views of this layout.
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

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      return new LoginIssueActivityBinding((ConstraintLayout) rootView, btnContinue, edtMobile,
          otpView, tilMobile, tvClearPIN);
    }
    // Only reachable by a break, so id names the first view that was absent. For example, a
    // missing otpView is reported even if tilMobile is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
