/*
 * Binds the fragment_sales_report layout, whose ConstraintLayout root contains start and end date
 * inputs, a spinner, a RecyclerView, two total text views and two included layouts. inflate
 * inflates the tree and passes its root to bind. bind resolves each required id in turn and wraps
 * the two includes in their own binding classes. It builds the instance only when none is missing;
 * otherwise it throws with the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvenor.tpassdriver.R;

public final class SalesReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtEndDate;

  @NonNull
  public final TextInputEditText edtStartDate;

  @NonNull
  public final LinearLayout llDates;

  /**
   * Binding for the included no-data layout, so its inner views are reached through this object;
   * the field name differs from its include id llNoDataFound.
   */
  @NonNull
  public final NoDataFoundBinding noDataFound;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextInputLayout tilEnd;

  @NonNull
  public final TextInputLayout tilStart;

  @NonNull
  public final AppCompatTextView tvGrandTotal;

  @NonNull
  public final AppCompatTextView tvOtherTotal;

  /**
   * Argument order must match the call at the end of bind. Several neighbours share a type, such
   * as the two TextInputEditText and the two TextInputLayout parameters, so a swap would still
   * compile.
   */
  private SalesReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtEndDate, @NonNull TextInputEditText edtStartDate,
      @NonNull LinearLayout llDates, @NonNull NoDataFoundBinding noDataFound,
      @NonNull ToolbarMainBinding toolbarMain, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSpinner spinner,
      @NonNull TextInputLayout tilEnd, @NonNull TextInputLayout tilStart,
      @NonNull AppCompatTextView tvGrandTotal, @NonNull AppCompatTextView tvOtherTotal) {
    this.rootView = rootView;
    this.edtEndDate = edtEndDate;
    this.edtStartDate = edtStartDate;
    this.llDates = llDates;
    this.noDataFound = noDataFound;
    this.toolbarMain = toolbarMain;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.tilEnd = tilEnd;
    this.tilStart = tilStart;
    this.tvGrandTotal = tvGrandTotal;
    this.tvOtherTotal = tvOtherTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is handed to addView.
   */
  @NonNull
  public static SalesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so after a break id is the one that failed and the message below
    // can name it.
    missingId: {
      id = R.id.edtEndDate;
      TextInputEditText edtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (edtEndDate == null) {
        break missingId;
      }

      id = R.id.edtStartDate;
      TextInputEditText edtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edtStartDate == null) {
        break missingId;
      }

      id = R.id.llDates;
      LinearLayout llDates = ViewBindings.findChildViewById(rootView, id);
      if (llDates == null) {
        break missingId;
      }

      // Includes are found as plain Views by their include ids and then passed to the included
      // layout's own bind; if the include id is absent, the break fires before that bind runs.
      id = R.id.llNoDataFound;
      View llNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataFound == null) {
        break missingId;
      }
      NoDataFoundBinding noDataFound = NoDataFoundBinding.bind(llNoDataFound);

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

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

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tilEnd;
      TextInputLayout tilEnd = ViewBindings.findChildViewById(rootView, id);
      if (tilEnd == null) {
        break missingId;
      }

      id = R.id.tilStart;
      TextInputLayout tilStart = ViewBindings.findChildViewById(rootView, id);
      if (tilStart == null) {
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

      // The cast requires a ConstraintLayout root; another root type fails with ClassCastException
      // instead of the missing-id message.
      return new SalesReportBinding((ConstraintLayout) rootView, edtEndDate, edtStartDate, llDates,
          noDataFound, toolbarMain, llTop, recyclerView, spinner, tilEnd, tilStart, tvGrandTotal,
          tvOtherTotal);
    }
    // For a layout lacking the spinner, the lookups up to recyclerView succeed and the message
    // ends in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
