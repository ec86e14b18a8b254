/*
 * Wraps the views of the activity_maintenance_running layout so callers get typed, non-null
 * references instead of repeated findViewById calls. Both inflate overloads lead into bind. bind
 * looks up each required child by id and binds the included toolbar through ToolbarMainBinding. It
 * then either builds the instance or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvenor.tpassdriver.R;

public final class MaintenanceRunningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final AppCompatTextView txtErrorMsg;

  private MaintenanceRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRefresh, @NonNull ToolbarMainBinding toolbarMain,
      @NonNull AppCompatTextView txtErrorMsg) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.toolbarMain = toolbarMain;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is the view bind must receive; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_maintenance_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceRunningBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the lookup that failed; lookups run in alphabetical order of id name.
    missingId: {
      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.txt_error_msg;
      AppCompatTextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      return new MaintenanceRunningBinding((ConstraintLayout) rootView, ivRefresh, toolbarMain,
          txtErrorMsg);
    }
    // getResourceName yields the package:type/entry form, so a missing refresh icon produces a
    // message ending in id/ivRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
