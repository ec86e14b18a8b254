/*
 * Gives typed, non-null handles to the views of the fragment_verify_bus_pass_card layout, rooted
 * at a ConstraintLayout. The single inflate overload creates the tree and always passes its root
 * to bind. bind performs nineteen id lookups in a fixed order and wraps the toolbar view in a
 * ToolbarMainBinding. It then passes everything to the private constructor, which only stores the
 * references. The first missing id aborts the whole bind with a NullPointerException, so either
 * every field is filled or no instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvenor.tpassdriver.R;

public final class VerifyBusPassCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNFCStateRestart;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText edtSerialNumber;

  @NonNull
  public final AppCompatImageView ivImageNFCState;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivScan;

  /**
   * This is found by its own id like every other field, so it is a separate handle even if it
   * contains other fields' views.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayoutCompat llNFCStatus;

  /**
   * This nested binding is built from the included view with the llToolbarMain id.
   */
  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  /**
   * This field is filled from the view with id tilName, not an id matching the field name. A
   * missing view is therefore reported under tilName.
   */
  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * The title and value text views come in four numbered pairs, and each of the eight is required
   * by bind.
   */
  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle1Value;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle2Value;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitle3Value;

  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvTitle4Value;

  private VerifyBusPassCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNFCStateRestart, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText edtSerialNumber, @NonNull AppCompatImageView ivImageNFCState,
      @NonNull AppCompatImageView ivProfile, @NonNull AppCompatImageView ivScan,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llItem4,
      @NonNull LinearLayoutCompat llNFCStatus, @NonNull ToolbarMainBinding llToolbarMain,
      @NonNull TextInputLayout nameInputLayout, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle1Value, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle2Value, @NonNull AppCompatTextView tvTitle3,
      @NonNull AppCompatTextView tvTitle3Value, @NonNull AppCompatTextView tvTitle4,
      @NonNull AppCompatTextView tvTitle4Value) {
    this.rootView = rootView;
    this.btnNFCStateRestart = btnNFCStateRestart;
    this.btnSubmit = btnSubmit;
    this.edtSerialNumber = edtSerialNumber;
    this.ivImageNFCState = ivImageNFCState;
    this.ivProfile = ivProfile;
    this.ivScan = ivScan;
    this.llContent = llContent;
    this.llItem4 = llItem4;
    this.llNFCStatus = llNFCStatus;
    this.llToolbarMain = llToolbarMain;
    this.nameInputLayout = nameInputLayout;
    this.tvTitle1 = tvTitle1;
    this.tvTitle1Value = tvTitle1Value;
    this.tvTitle2 = tvTitle2;
    this.tvTitle2Value = tvTitle2Value;
    this.tvTitle3 = tvTitle3;
    this.tvTitle3Value = tvTitle3Value;
    this.tvTitle4 = tvTitle4;
    this.tvTitle4Value = tvTitle4Value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here. Callers without a container pass null and false;
   * passing true with a null parent fails on addView.
   */
  @NonNull
  public static VerifyBusPassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without being
    // attached yet. Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_verify_bus_pass_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyBusPassCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups follow this fixed order, and the id is assigned before each one so that a
      // break keeps it. With btnSubmit and tvTitle4Value both missing, only btnSubmit is reported,
      // because the block is left at the first null.
      id = R.id.btnNFCStateRestart;
      MaterialButton btnNFCStateRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnNFCStateRestart == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtSerialNumber;
      TextInputEditText edtSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtSerialNumber == null) {
        break missingId;
      }

      id = R.id.ivImageNFCState;
      AppCompatImageView ivImageNFCState = ViewBindings.findChildViewById(rootView, id);
      if (ivImageNFCState == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llItem4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      // The NFC status container is a LinearLayoutCompat, unlike the two plain LinearLayout
      // containers found just above. A view of the wrong class under this id is not caught by the
      // null check.
      id = R.id.llNFCStatus;
      LinearLayoutCompat llNFCStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNFCStatus == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // The toolbar binding is created as soon as its view is found, before tilName and the text
      // views are searched.
      ToolbarMainBinding binding_llToolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      // The resource id tilName differs from the field name nameInputLayout. Changing either one
      // needs the other side checked so the error message and the field still refer to the same
      // view.
      id = R.id.tilName;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle1Value;
      AppCompatTextView tvTitle1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1Value == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle2Value;
      AppCompatTextView tvTitle2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2Value == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      AppCompatTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle3Value;
      AppCompatTextView tvTitle3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3Value == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      AppCompatTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle4Value;
      AppCompatTextView tvTitle4Value = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4Value == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several share a type,
      // so swapping two text views would still compile but bind them to the wrong fields.
      return new VerifyBusPassCardBinding((ConstraintLayout) rootView, btnNFCStateRestart, btnSubmit,
          edtSerialNumber, ivImageNFCState, ivProfile, ivScan, llContent, llItem4, llNFCStatus,
          binding_llToolbarMain, nameInputLayout, tvTitle1, tvTitle1Value, tvTitle2, tvTitle2Value,
          tvTitle3, tvTitle3Value, tvTitle4, tvTitle4Value);
    }
    // id holds the resource of the failed lookup, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
