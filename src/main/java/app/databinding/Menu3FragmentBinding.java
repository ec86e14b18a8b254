/*
 * Binds the fragment_menu3 layout: an included toolbar, wrapped in its own binding, and a
 * RecyclerView under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind checks the toolbar first, then the list, and either returns a full instance or
 * throws, naming the first id it could not find.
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

import com.telvenor.tpassdriver.R;

public final class Menu3FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar, giving access to its inner views.
   */
  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final RecyclerView recyclerView;

  private Menu3FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarMainBinding llToolbarMain, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llToolbarMain = llToolbarMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Menu3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in addView, and only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Menu3FragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // Built right after the include is found, before the list is looked up.
      ToolbarMainBinding binding_llToolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws if the root is not a
      // ConstraintLayout.
      return new Menu3FragmentBinding((ConstraintLayout) rootView, binding_llToolbarMain,
          recyclerView);
    }
    // If both views were missing, llToolbarMain is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
