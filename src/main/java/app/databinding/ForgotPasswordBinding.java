/*
 * Gives typed access to the views of the activity_forgot_password layout: a continue button, a
 * mobile input with its surrounding TextInputLayout, and a back icon. inflate builds the layout
 * and hands its root to bind, which finds each child by id in a fixed order. bind stops at the
 * first missing child and throws with its resource name; otherwise it passes all four references
 * to the private constructor. Callers use the public final fields and attach getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvenor.tpassdriver.R;

public final class ForgotPasswordBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * The edit field and mobileLayout are looked up separately, so both the text input and its
   * surrounding TextInputLayout are held directly.
   */
  @NonNull
  public final TextInputEditText mobileEdit;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TextInputLayout mobileLayout;

  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextInputEditText mobileEdit,
      @NonNull AppCompatImageView backIconInput, @NonNull TextInputLayout mobileLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mobileEdit = mobileEdit;
    this.backIcon = backIconInput;
    this.mobileLayout = mobileLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The search stops at the first miss in this order. If both ivBack and tilMobile are absent,
      // only ivBack is reported.
      id = R.id.btnContinue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText mobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backIconInput = ViewBindings.findChildViewById(rootView, id);
      if (backIconInput == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((ConstraintLayout) rootView, continueButton, mobileEdit,
          backIconInput, mobileLayout);
    }
    // id holds the lookup that failed, and getResourceName turns it into package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
