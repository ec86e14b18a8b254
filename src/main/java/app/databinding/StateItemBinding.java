/*
 * Binds R.layout.item_state: a LinearLayout root with two required text views. inflate inflates
 * the resource and calls bind, which finds both ids in turn and returns a holder with fixed
 * references, or throws a NullPointerException naming whichever id was missing first.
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
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.item_state.
 */
public final class StateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvStateTitle;

  @NonNull
  public final AppCompatTextView tvName;

  private StateItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvStateTitle, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvStateTitle = tvStateTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created detached; a non-null parent only contributes layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateItemBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only tvStateTitle is reported, because the first failed lookup
    // ends the block.
    missingId: {
      id = R.id.tvStateTitle;
      AppCompatTextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      return new StateItemBinding((LinearLayout) rootView, tvStateTitle, tvName);
    }
    // getResourceName maps the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
