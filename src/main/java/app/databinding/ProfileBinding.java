/*
 * Binds the fragment_profile layout into one object of public final fields. The layout is a
 * NestedScrollView root holding buttons, text input fields with their wrapping layouts, image
 * views, text views and an included toolbar. inflate creates the tree and passes its root to bind.
 * bind walks the required ids one by one, stops at the first absent view and throws with its
 * resource name; otherwise it hands every found view to the private constructor. Only the
 * three-argument inflate is offered, so callers always supply the parent and the attach flag.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvenor.tpassdriver.R;

public final class ProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnChangePhoto;

  @NonNull
  public final MaterialButton btnChangePin;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final TextInputEditText edtAccountId;

  @NonNull
  public final TextInputEditText edtInvitationCode;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final AppCompatImageView ivImport1;

  @NonNull
  public final AppCompatImageView ivImport2;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivQrCode_AccountId;

  @NonNull
  public final LinearLayout llProfileAction;

  /**
   * Binding of the included toolbar rather than a view; the toolbar's own children are reached
   * through this object.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final TextInputLayout tilAccountId;

  @NonNull
  public final TextInputLayout tilInvitationCode;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final AppCompatTextView tvGoOne;

  @NonNull
  public final AppCompatTextView tvGoTwo;

  @NonNull
  public final AppCompatTextView tvImportOne;

  @NonNull
  public final AppCompatTextView tvImportTwo;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBack;

  /**
   * Parameter order follows the alphabetical order of the id names used in bind, with the toolbar
   * binding in the slot of its include id llToolbarMain. Keep this list and the call in bind in
   * step when adding a view, since many parameters share a type and a swap would still compile.
   */
  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnChangePhoto,
      @NonNull MaterialButton btnChangePin, @NonNull MaterialButton btnLogout,
      @NonNull TextInputEditText edtAccountId,
      @NonNull TextInputEditText edtInvitationCode,
      @NonNull TextInputEditText edtMobile,
      @NonNull TextInputEditText edtName,
      @NonNull AppCompatImageView ivImport1,
      @NonNull AppCompatImageView ivImport2, @NonNull RoundedImageView ivProfile,
      @NonNull AppCompatImageView ivQrCode_AccountId, @NonNull LinearLayout llProfileAction,
      @NonNull ToolbarMainBinding toolbarMain, @NonNull TextInputLayout tilAccountId,
      @NonNull TextInputLayout tilInvitationCode, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPhone, @NonNull AppCompatTextView tvGoOne,
      @NonNull AppCompatTextView tvGoTwo, @NonNull AppCompatTextView tvImportOne,
      @NonNull AppCompatTextView tvImportTwo, @NonNull View viewBack) {
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.btnChangePin = btnChangePin;
    this.btnLogout = btnLogout;
    this.edtAccountId = edtAccountId;
    this.edtInvitationCode = edtInvitationCode;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.ivImport1 = ivImport1;
    this.ivImport2 = ivImport2;
    this.ivProfile = ivProfile;
    this.ivQrCode_AccountId = ivQrCode_AccountId;
    this.llProfileAction = llProfileAction;
    this.toolbarMain = toolbarMain;
    this.tilAccountId = tilAccountId;
    this.tilInvitationCode = tilInvitationCode;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.tvGoOne = tvGoOne;
    this.tvGoTwo = tvGoTwo;
    this.tvImportOne = tvImportOne;
    this.tvImportTwo = tvImportTwo;
    this.viewBack = viewBack;
  }

  /**
   * Satisfies ViewBinding with a covariant return, so callers get the NestedScrollView without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires parent to be non-null whenever attachToParent is true, since it is then passed to
   * addView. Returns the binding, not the view; use getRoot to reach the inflated tree.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs, while parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, provided it is the root of this layout.
   * findChildViewById searches rootView's children and their descendants, so every required view
   * must sit below rootView.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found; the labelled block keeps a single throw site for all checks.
    int id;
    missingId: {
      id = R.id.btnChangePhoto;
      MaterialButton btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      MaterialButton btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.edtAccountId;
      TextInputEditText edtAccountId = ViewBindings.findChildViewById(rootView, id);
      if (edtAccountId == null) {
        break missingId;
      }

      id = R.id.edtInvitationCode;
      TextInputEditText edtInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtInvitationCode == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ivImport1;
      AppCompatImageView ivImport1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImport1 == null) {
        break missingId;
      }

      id = R.id.ivImport2;
      AppCompatImageView ivImport2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImport2 == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivQrCode_AccountId;
      AppCompatImageView ivQrCode_AccountId = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode_AccountId == null) {
        break missingId;
      }

      id = R.id.llProfileAction;
      LinearLayout llProfileAction = ViewBindings.findChildViewById(rootView, id);
      if (llProfileAction == null) {
        break missingId;
      }

      // The include is located as a plain View by its include id and then bound by
      // ToolbarMainBinding.bind, which handles the lookups inside the toolbar.
      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.tilAccountId;
      TextInputLayout tilAccountId = ViewBindings.findChildViewById(rootView, id);
      if (tilAccountId == null) {
        break missingId;
      }

      id = R.id.tilInvitationCode;
      TextInputLayout tilInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilInvitationCode == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvGoOne;
      AppCompatTextView tvGoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOne == null) {
        break missingId;
      }

      id = R.id.tvGoTwo;
      AppCompatTextView tvGoTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTwo == null) {
        break missingId;
      }

      id = R.id.tvImportOne;
      AppCompatTextView tvImportOne = ViewBindings.findChildViewById(rootView, id);
      if (tvImportOne == null) {
        break missingId;
      }

      id = R.id.tvImportTwo;
      AppCompatTextView tvImportTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvImportTwo == null) {
        break missingId;
      }

      id = R.id.viewBack;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast needs the root to be a
      // NestedScrollView, otherwise ClassCastException is thrown.
      return new ProfileBinding((NestedScrollView) rootView, btnChangePhoto, btnChangePin,
          btnLogout, edtAccountId,
              edtInvitationCode,
              edtMobile, edtName,
              ivImport1, ivImport2, ivProfile,
          ivQrCode_AccountId, llProfileAction, toolbarMain, tilAccountId,
              tilInvitationCode,
              tilName,
              tilPhone, tvGoOne, tvGoTwo,
          tvImportOne, tvImportTwo, viewBack);
    }
    // Only the first missing id in lookup order is reported even if several are absent; for
    // example, with both btnLogout and tvGoOne missing, the message ends in id/btnLogout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
