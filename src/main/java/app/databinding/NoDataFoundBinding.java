/*
 * Gives typed access to an already inflated layout whose root is a ConstraintLayout holding a
 * single text view. The only way to build it is bind, and StateListBinding calls bind on a nested
 * view that it found under its own root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvenor.tpassdriver.R;

public final class NoDataFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  private NoDataFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNoDataFound) {
    this.rootView = rootView;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataFoundBinding bind(@NonNull View rootView) {
    // With only one view to find, no labelled block is needed. A null lookup throws at once, and
    // the message names the resource behind the id.
    int id = R.id.tvNoDataFound;
    AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
    if (tvNoDataFound == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NoDataFoundBinding((ConstraintLayout) rootView, tvNoDataFound);
  }
}
