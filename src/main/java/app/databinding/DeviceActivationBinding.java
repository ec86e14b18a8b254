/*
 * Binds the activity_device_activation layout, the largest binding here. It covers one button,
 * seven text inputs with seven matching TextInputLayouts, two images, three LinearLayouts and an
 * included toolbar. inflate produces the view tree, and bind walks the 21 required children in a
 * fixed order, then hands them positionally to the private constructor. Creation is all or
 * nothing: the first absent child stops the walk and raises a NullPointerException naming its ID.
 * Every public field is therefore non-null on any instance that exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * All fields are final and set once in the constructor; the binding holds references only and
 * keeps no other state.
 */
public final class DeviceActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * The seven edt fields share the type TextInputEditText, like the seven til fields share
   * TextInputLayout.
   */
  @NonNull
  public final TextInputEditText edtAccountId;

  @NonNull
  public final TextInputEditText edtBranchCode;

  @NonNull
  public final TextInputEditText edtInvitationCode;

  @NonNull
  public final TextInputEditText edtInvitationQR;

  @NonNull
  public final TextInputEditText edtInvitationQRAdvance;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final TextInputEditText edtVerificationPin;

  @NonNull
  public final AppCompatImageView ivInvitationQR;

  @NonNull
  public final AppCompatImageView ivInvitationQRAdvance;

  /**
   * llActivationManual, llActivationQR and llAdvanceActivationQR are exposed as plain
   * LinearLayouts, so callers can act on each group as a whole, for example by changing
   * visibility.
   */
  @NonNull
  public final LinearLayout llActivationManual;

  @NonNull
  public final LinearLayout llActivationQR;

  @NonNull
  public final LinearLayout llAdvanceActivationQR;

  /**
   * A nested binding created from the view found under llToolbarMain, giving typed access to the
   * toolbar's own children.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final TextInputLayout tilAccountId;

  @NonNull
  public final TextInputLayout tilBranchCode;

  @NonNull
  public final TextInputLayout tilInvitationCode;

  @NonNull
  public final TextInputLayout tilInvitationQr;

  @NonNull
  public final TextInputLayout tilInvitationQrAdvance;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilVerificationCode;

  /**
   * Takes 22 arguments positionally, many of the same type. Swapping two TextInputEditText or
   * TextInputLayout arguments still compiles and binds the wrong view to a field, so this order
   * must match the call at the end of bind.
   */
  private DeviceActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextInputEditText edtAccountId,
      @NonNull TextInputEditText edtBranchCode, @NonNull TextInputEditText edtInvitationCode,
      @NonNull TextInputEditText edtInvitationQR,
      @NonNull TextInputEditText edtInvitationQRAdvance, @NonNull TextInputEditText edtMobile,
      @NonNull TextInputEditText edtVerificationPin, @NonNull AppCompatImageView ivInvitationQR,
      @NonNull AppCompatImageView ivInvitationQRAdvance,
      @NonNull LinearLayout llActivationManual, @NonNull LinearLayout llActivationQR,
      @NonNull LinearLayout llAdvanceActivationQR, @NonNull ToolbarMainBinding toolbarMain,
      @NonNull TextInputLayout tilAccountId, @NonNull TextInputLayout tilBranchCode,
      @NonNull TextInputLayout tilInvitationCode, @NonNull TextInputLayout tilInvitationQr,
      @NonNull TextInputLayout tilInvitationQrAdvance, @NonNull TextInputLayout tilMobile,
      @NonNull TextInputLayout tilVerificationCode) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtAccountId = edtAccountId;
    this.edtBranchCode = edtBranchCode;
    this.edtInvitationCode = edtInvitationCode;
    this.edtInvitationQR = edtInvitationQR;
    this.edtInvitationQRAdvance = edtInvitationQRAdvance;
    this.edtMobile = edtMobile;
    this.edtVerificationPin = edtVerificationPin;
    this.ivInvitationQR = ivInvitationQR;
    this.ivInvitationQRAdvance = ivInvitationQRAdvance;
    this.llActivationManual = llActivationManual;
    this.llActivationQR = llActivationQR;
    this.llAdvanceActivationQR = llAdvanceActivationQR;
    this.toolbarMain = toolbarMain;
    this.tilAccountId = tilAccountId;
    this.tilBranchCode = tilBranchCode;
    this.tilInvitationCode = tilInvitationCode;
    this.tilInvitationQr = tilInvitationQr;
    this.tilInvitationQrAdvance = tilInvitationQrAdvance;
    this.tilMobile = tilMobile;
    this.tilVerificationCode = tilVerificationCode;
  }

  /**
   * Returns the same ConstraintLayout that bind received, cast once when the binding was built.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters while false defers attachment; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookup order is the button, then the edt fields, images, linear layouts, toolbar and til
    // fields. This order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edtAccountId;
      TextInputEditText edtAccountId = ViewBindings.findChildViewById(rootView, id);
      if (edtAccountId == null) {
        break missingId;
      }

      id = R.id.edtBranchCode;
      TextInputEditText edtBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (edtBranchCode == null) {
        break missingId;
      }

      id = R.id.edtInvitationCode;
      TextInputEditText edtInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtInvitationCode == null) {
        break missingId;
      }

      id = R.id.edtInvitationQR;
      TextInputEditText edtInvitationQR = ViewBindings.findChildViewById(rootView, id);
      if (edtInvitationQR == null) {
        break missingId;
      }

      id = R.id.edtInvitationQRAdvance;
      TextInputEditText edtInvitationQRAdvance = ViewBindings.findChildViewById(rootView, id);
      if (edtInvitationQRAdvance == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtVerificationPin;
      TextInputEditText edtVerificationPin = ViewBindings.findChildViewById(rootView, id);
      if (edtVerificationPin == null) {
        break missingId;
      }

      id = R.id.ivInvitationQR;
      AppCompatImageView ivInvitationQR = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationQR == null) {
        break missingId;
      }

      id = R.id.ivInvitationQRAdvance;
      AppCompatImageView ivInvitationQRAdvance = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationQRAdvance == null) {
        break missingId;
      }

      id = R.id.llActivationManual;
      LinearLayout llActivationManual = ViewBindings.findChildViewById(rootView, id);
      if (llActivationManual == null) {
        break missingId;
      }

      id = R.id.llActivationQR;
      LinearLayout llActivationQR = ViewBindings.findChildViewById(rootView, id);
      if (llActivationQR == null) {
        break missingId;
      }

      id = R.id.llAdvanceActivationQR;
      LinearLayout llAdvanceActivationQR = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceActivationQR == null) {
        break missingId;
      }

      // The included toolbar is located by the ID llToolbarMain as a plain View, then wrapped by
      // ToolbarMainBinding.bind. A missing toolbar stops the walk before any til field is checked.
      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.tilAccountId;
      TextInputLayout tilAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tilAccountId == null) {
        break missingId;
      }

      id = R.id.tilBranchCode;
      TextInputLayout tilBranchCode = ViewBindings.findChildViewById(rootView, id);
      if (tilBranchCode == null) {
        break missingId;
      }

      id = R.id.tilInvitationCode;
      TextInputLayout tilInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilInvitationCode == null) {
        break missingId;
      }

      id = R.id.tilInvitationQr;
      TextInputLayout tilInvitationQr = ViewBindings.findChildViewById(rootView, id);
      if (tilInvitationQr == null) {
        break missingId;
      }

      id = R.id.tilInvitationQrAdvance;
      TextInputLayout tilInvitationQrAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tilInvitationQrAdvance == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tilVerificationCode;
      TextInputLayout tilVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilVerificationCode == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast to ConstraintLayout is the last check, and
      // a root of another type fails with a ClassCastException.
      return new DeviceActivationBinding((ConstraintLayout) rootView, btnContinue, edtAccountId,
          edtBranchCode, edtInvitationCode, edtInvitationQR, edtInvitationQRAdvance, edtMobile,
          edtVerificationPin, ivInvitationQR, ivInvitationQRAdvance, llActivationManual,
          llActivationQR, llAdvanceActivationQR, binding_toolbarMain, tilAccountId, tilBranchCode,
          tilInvitationCode, tilInvitationQr, tilInvitationQrAdvance, tilMobile,
          tilVerificationCode);
    }
    // id still holds the failed lookup. For example, if both edtMobile and tilMobile are missing,
    // the message names edtMobile, because the edt fields are checked before the til fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
