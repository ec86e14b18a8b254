/*
 * Holds typed references to the views of the fragment_gledger layout, so callers reach them as
 * fields instead of repeating id lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up each required view in a fixed order and wraps the two included sub-layouts in
 * their own binding classes. It then either returns an instance with every field set or throws,
 * naming the first id it failed to find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvenor.tpassdriver.R;

public final class GledgerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivRefresh;

  /**
   * Wraps the included no-data sub-layout, so its inner views are reached through this nested
   * binding rather than directly.
   */
  @NonNull
  public final NoDataFoundBinding llNoDataFound;

  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinnerYear;

  @NonNull
  public final AppCompatTextView tvGrandTotal;

  @NonNull
  public final AppCompatTextView tvOtherTotal;

  @NonNull
  public final AppCompatTextView tvTotalTitle;

  /**
   * Private, and bind is its only caller, so every argument has already passed a null check.
   */
  private GledgerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivRefresh,
      @NonNull NoDataFoundBinding llNoDataFound, @NonNull ToolbarMainBinding llToolbarMain,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner spinnerYear, @NonNull AppCompatTextView tvGrandTotal,
      @NonNull AppCompatTextView tvOtherTotal, @NonNull AppCompatTextView tvTotalTitle) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivRefresh = ivRefresh;
    this.llNoDataFound = llNoDataFound;
    this.llToolbarMain = llToolbarMain;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.spinnerYear = spinnerYear;
    this.tvGrandTotal = tvGrandTotal;
    this.tvOtherTotal = tvOtherTotal;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GledgerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout parameters for the root, while attaching
    // is left to the explicit addView below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GledgerFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivDownload;
      // findChildViewById returns null when no view under rootView has this id. If a view with the
      // id exists but has another class, the assignment to this declared type throws a
      // ClassCastException.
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
      // The nested binding is built as soon as its include is found, before the remaining lookups
      // run.
      NoDataFoundBinding binding_llNoDataFound = NoDataFoundBinding.bind(llNoDataFound);

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_llToolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      AppCompatSpinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      AppCompatTextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvOtherTotal;
      AppCompatTextView tvOtherTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalTitle;
      AppCompatTextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new GledgerFragmentBinding((ConstraintLayout) rootView, ivDownload, ivRefresh,
          binding_llNoDataFound, binding_llToolbarMain, llTop, recyclerView, spinnerYear,
          tvGrandTotal, tvOtherTotal, tvTotalTitle);
    }
    // Reached only through a break, so id holds the first view that was missing. For example, if
    // both llTop and recyclerView were absent, llTop is reported because it is checked first.
    // getResourceName turns the number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
