/*
 * Gives code typed access to the views of R.layout.activity_change_password. inflate builds the
 * tree and hands the root to bind; bind resolves six child ids in order, wraps the toolbar view in
 * a nested ToolbarMainBinding, and returns a holder only if every lookup succeeded. Otherwise it
 * throws a NullPointerException naming the first missing id, so a layout edit that drops or
 * renames an id fails at bind time rather than when the field is used.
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
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.activity_change_password.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the llToolbarMain view, giving access to that view's own children.
   */
  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextInputEditText edtCurrentPassword;

  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtConfirmPassword;

  @NonNull
  public final MaterialButton btnUpdate;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarMainBinding llToolbarMain, @NonNull AppCompatImageView ivBack, @NonNull TextInputEditText edtCurrentPassword, @NonNull TextInputEditText edtNewPassword, @NonNull TextInputEditText edtConfirmPassword, @NonNull MaterialButton btnUpdate) {
    this.rootView = rootView;
    this.llToolbarMain = llToolbarMain;
    this.ivBack = ivBack;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtConfirmPassword = edtConfirmPassword;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached, so the caller is responsible for
    // placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // pointing at the failed view; for example, if both ivBack and btnUpdate are absent, only
    // ivBack is reported because the search stops at the first failure.
    missingId: {
      id = R.id.llToolbarMain;
      View llToolbarMainView = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMainView == null) {
        break missingId;
      }
      // The raw container view is not kept; only its binding is stored in the field.
      ToolbarMainBinding llToolbarMain = ToolbarMainBinding.bind(llToolbarMainView);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.edtCurrentPassword;
      TextInputEditText edtCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      TextInputEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; passing any other view type makes
      // this cast throw ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, llToolbarMain, ivBack, edtCurrentPassword, edtNewPassword, edtConfirmPassword, btnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
