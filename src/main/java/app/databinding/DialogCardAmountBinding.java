/*
 * Binds the views of R.layout.dialog_card_amount, a LinearLayout root holding twelve required
 * children: close and scan images, amount, PIN-clear and timer text views, two text inputs, a
 * LinearLayout, an OtpView, a RelativeLayout, a circular progress indicator and a submit button.
 * inflate creates the tree and passes its root to bind, which checks each id in turn and throws on
 * the first one absent. On success all twelve references are fixed in a final holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mukesh.OtpView;
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.dialog_card_amount.
 */
public final class DialogCardAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextInputEditText edtLocation;

  @NonNull
  public final TextInputEditText edtSerialNumber;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * llOtpView and otpView are looked up independently; bind does not check that one contains the
   * other.
   */
  @NonNull
  public final LinearLayout llOtpView;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final AppCompatTextView tvClearPIN;

  @NonNull
  public final RelativeLayout rlCounter;

  @NonNull
  public final AppCompatTextView tvTimerSecond;

  /**
   * The indicator type comes from the antonkozyriatskyi library, and the lookup's cast requires
   * the view to be that class or a subclass.
   */
  @NonNull
  public final CircularProgressIndicator progressPercentage;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The constructor is private and only receives views already found, so no field is ever null
   * even though nothing is checked here.
   */
  private DialogCardAmountBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvAmount, @NonNull TextInputEditText edtLocation, @NonNull TextInputEditText edtSerialNumber, @NonNull AppCompatImageView ivScan, @NonNull LinearLayout llOtpView, @NonNull OtpView otpView, @NonNull AppCompatTextView tvClearPIN, @NonNull RelativeLayout rlCounter, @NonNull AppCompatTextView tvTimerSecond, @NonNull CircularProgressIndicator progressPercentage, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.edtLocation = edtLocation;
    this.edtSerialNumber = edtSerialNumber;
    this.ivScan = ivScan;
    this.llOtpView = llOtpView;
    this.otpView = otpView;
    this.tvClearPIN = tvClearPIN;
    this.rlCounter = rlCounter;
    this.tvTimerSecond = tvTimerSecond;
    this.progressPercentage = progressPercentage;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching; when parent is given, it only lends layout params
    // to the root.
    View root = inflater.inflate(R.layout.dialog_card_amount, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardAmountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; breaking out of this block skips the return and falls into the
    // throw below with id still set.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.edtLocation;
      TextInputEditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edtSerialNumber;
      TextInputEditText edtSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtSerialNumber == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // Example: if llOtpView is absent, the five views before it were already found but are
      // discarded, and the error names llOtpView.
      id = R.id.llOtpView;
      LinearLayout llOtpView = ViewBindings.findChildViewById(rootView, id);
      if (llOtpView == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvClearPIN;
      AppCompatTextView tvClearPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvClearPIN == null) {
        break missingId;
      }

      id = R.id.rlCounter;
      RelativeLayout rlCounter = ViewBindings.findChildViewById(rootView, id);
      if (rlCounter == null) {
        break missingId;
      }

      id = R.id.tvTimerSecond;
      AppCompatTextView tvTimerSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerSecond == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      CircularProgressIndicator progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout; a different root type throws
      // ClassCastException before any holder is built.
      return new DialogCardAmountBinding((LinearLayout) rootView, ivClose, tvAmount, edtLocation, edtSerialNumber, ivScan, llOtpView, otpView, tvClearPIN, rlCounter, tvTimerSecond, progressPercentage, btnSubmit);
    }
    // The message reads as the fixed prefix followed by the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
