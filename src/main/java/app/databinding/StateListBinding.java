/*
 * Gives typed, non-null handles to the views of the fragment_state_list layout, rooted at a
 * ConstraintLayout. There is only the three-argument inflate, so callers always state a parent and
 * whether to attach. bind finds two image views, two included sub-layouts and a RecyclerView. It
 * wraps each sub-layout in its own binding as soon as it is found, so an error can come from a
 * nested bind as well as from this method's own lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvenor.tpassdriver.R;

public final class StateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivRefresh;

  /**
   * This nested binding is built by NoDataFoundBinding.bind, which itself requires a tvNoDataFound
   * child under this included view.
   */
  @NonNull
  public final NoDataFoundBinding llNoDataFound;

  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final RecyclerView recyclerView;

  private StateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivRefresh,
      @NonNull NoDataFoundBinding llNoDataFound, @NonNull ToolbarMainBinding llToolbarMain,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivRefresh = ivRefresh;
    this.llNoDataFound = llNoDataFound;
    this.llToolbarMain = llToolbarMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.llNoDataFound;
      View llNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataFound == null) {
        break missingId;
      }
      // This runs before llToolbarMain is searched. If the included view lacks tvNoDataFound,
      // NoDataFoundBinding.bind throws its own NullPointerException naming that id, even when
      // later views are also missing.
      NoDataFoundBinding binding_llNoDataFound = NoDataFoundBinding.bind(llNoDataFound);

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // The toolbar wrapper is built immediately, the same way as llNoDataFound above.
      ToolbarMainBinding binding_llToolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException after
      // all lookups pass.
      return new StateListBinding((ConstraintLayout) rootView, ivDownload, ivRefresh,
          binding_llNoDataFound, binding_llToolbarMain, recyclerView);
    }
    // The id names the first missing view in lookup order. For instance, with ivRefresh absent the
    // message names ivRefresh, and ivDownload has already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
