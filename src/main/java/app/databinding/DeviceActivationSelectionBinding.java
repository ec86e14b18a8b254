/*
 * Gives typed access to the views of the activity_device_activation_selection layout: a button, a
 * toolbar and a RecyclerView. The inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by id, wraps the toolbar container in a nested
 * ToolbarMainBinding, and only then calls the private constructor. Views stay reachable through
 * the public final fields, and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telvenor.tpassdriver.R;

public final class DeviceActivationSelectionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loginIssueButton;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final RecyclerView recyclerView;

  private DeviceActivationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loginIssueInput, @NonNull ToolbarMainBinding toolbarMain,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loginIssueButton = loginIssueInput;
    this.toolbarMain = toolbarMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. An
    // attachToParent of true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_activation_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivationSelectionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both btnLoginIssue and
      // recyclerView are absent, the exception names btnLoginIssue.
      id = R.id.btnLoginIssue;
      MaterialButton loginIssueInput = ViewBindings.findChildViewById(rootView, id);
      if (loginIssueInput == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // The toolbar is kept as a nested binding made from its container view, and it is built only
      // after the container has been found.
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DeviceActivationSelectionBinding((ConstraintLayout) rootView, loginIssueInput,
          toolbarMain, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
