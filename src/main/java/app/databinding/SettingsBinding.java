/*
 * Binds the fragment_settings layout: an included toolbar, a version row, a RecyclerView and three
 * text views under a ConstraintLayout root. inflate produces the tree and passes its root to bind.
 * bind checks each required id in alphabetical order and wraps the toolbar include in
 * ToolbarMainBinding. It then either constructs the binding or throws, naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvenor.tpassdriver.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding object for the included toolbar rather than a view, created in bind from the view with
   * id llToolbarMain.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvDeviceCode;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarMainBinding toolbarMain, @NonNull LinearLayout llVersion,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvContactUs, @NonNull AppCompatTextView tvDeviceCode) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
    this.llVersion = llVersion;
    this.recyclerView = recyclerView;
    this.tvAppVersion = tvAppVersion;
    this.tvContactUs = tvContactUs;
    this.tvDeviceCode = tvDeviceCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers without a parent pass null and false;
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, which bind requires; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is looked up first, so if it is missing the message names it even when other
      // ids are missing too.
      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.llVersion;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      AppCompatTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvDeviceCode;
      AppCompatTextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, toolbarMain, llVersion, recyclerView,
          tvAppVersion, tvContactUs, tvDeviceCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
