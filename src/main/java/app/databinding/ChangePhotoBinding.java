/*
 * Binds the activity_change_photo layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind finds each required child by ID, and only then calls the
 * private constructor, so every public field is set exactly once and is never null. A missing
 * child makes bind throw rather than return a partial binding. The toolbar is wrapped in its own
 * ToolbarMainBinding instead of being exposed as a bare View.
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
import com.telvenor.tpassdriver.R;

public final class ChangePhotoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the supplied view to ConstraintLayout after all
   * lookups succeed, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final LinearLayout llProfilePhoto;

  /**
   * Nested binding built from the included view with ID llToolbarMain, so the toolbar's widgets
   * are reached through this object.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  private ChangePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatImageView ivProfile,
      @NonNull AppCompatImageView ivProfilePlus, @NonNull LinearLayout llProfilePhoto,
      @NonNull ToolbarMainBinding toolbarMain) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivProfile = ivProfile;
    this.ivProfilePlus = ivProfilePlus;
    this.llProfilePhoto = llProfilePhoto;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root, while false keeps it
    // detached. The attach is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfilePlus;
      AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.llProfilePhoto;
      LinearLayout llProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llProfilePhoto == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      return new ChangePhotoBinding((ConstraintLayout) rootView, btnSubmit, ivProfile,
          ivProfilePlus, llProfilePhoto, binding_toolbarMain);
    }
    // Reached only through a break, with id still holding the ID that failed. getResourceName
    // turns it into a readable name, so a missing ivProfilePlus is reported by name rather than as
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
