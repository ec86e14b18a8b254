/*
 * Gives typed, non-null handles to the views of the activity_permission_privacy layout, whose root
 * is a LinearLayout. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up five ids in a fixed order and wraps the toolbar view with ToolbarMainBinding.bind. It
 * then builds the instance through the private constructor, and a missing view stops construction
 * with a NullPointerException. Every field is final, so an instance never changes after bind
 * returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telvenor.tpassdriver.R;

public final class PermissionPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * This is a nested binding built from the view found under llToolbarMain, not that raw view
   * itself.
   */
  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final AppCompatTextView txtPermission;

  @NonNull
  public final AppCompatTextView txtPrivacypolicy;

  @NonNull
  public final AppCompatTextView txtToc;

  private PermissionPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ToolbarMainBinding llToolbarMain,
      @NonNull AppCompatTextView txtPermission, @NonNull AppCompatTextView txtPrivacypolicy,
      @NonNull AppCompatTextView txtToc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.llToolbarMain = llToolbarMain;
    this.txtPermission = txtPermission;
    this.txtPrivacypolicy = txtPrivacypolicy;
    this.txtToc = txtToc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while this method decides attachment
    // itself. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_permission_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // The toolbar view is wrapped right after it is found, so this nested bind runs before
      // txt_permission is searched.
      ToolbarMainBinding binding_llToolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.txt_permission;
      AppCompatTextView txtPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtPermission == null) {
        break missingId;
      }

      id = R.id.txt_privacypolicy;
      AppCompatTextView txtPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacypolicy == null) {
        break missingId;
      }

      id = R.id.txt_toc;
      AppCompatTextView txtToc = ViewBindings.findChildViewById(rootView, id);
      if (txtToc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // even after all five lookups succeed.
      return new PermissionPrivacyBinding((LinearLayout) rootView, btnContinue,
          binding_llToolbarMain, txtPermission, txtPrivacypolicy, txtToc);
    }
    // id still holds the lookup that failed. For example, if btn_continue and llToolbarMain are
    // found but txt_permission is not, the message names the txt_permission resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
