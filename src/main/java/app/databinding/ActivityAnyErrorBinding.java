/*
 * Wraps the view tree of R.layout.activity_any_error: inflate builds it and passes the root to
 * bind, which looks up the llToolbarMain view (wrapped in its own ToolbarMainBinding) and the
 * txtErrorMsg text view by id. It either returns a holder of final references or throws, naming
 * the first id it could not find. Fields are set once in the private constructor, so bind is the
 * only way an instance is made, whether it is called directly on an existing view or through
 * inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.activity_any_error.
 */
public final class ActivityAnyErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final AppCompatTextView txtErrorMsg;

  private ActivityAnyErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarMainBinding llToolbarMain, @NonNull AppCompatTextView txtErrorMsg) {
    this.rootView = rootView;
    this.llToolbarMain = llToolbarMain;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout params; attaching is done by hand below only when asked.
    View root = inflater.inflate(R.layout.activity_any_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llToolbarMain;
      View llToolbarMainView = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMainView == null) {
        break missingId;
      }
      ToolbarMainBinding llToolbarMain = ToolbarMainBinding.bind(llToolbarMainView);

      id = R.id.txtErrorMsg;
      AppCompatTextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      return new ActivityAnyErrorBinding((ConstraintLayout) rootView, llToolbarMain, txtErrorMsg);
    }
    // id still holds the last id tried, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
