/*
 * Binds R.layout.item_transaction, whose LinearLayout root holds four text views (date,
 * description, time, amount), a nested LinearLayout and one plain View. inflate builds the tree
 * and hands it to bind, and bind can also wrap a root that was inflated earlier. It resolves the
 * six ids in order and either returns a holder with all six set or throws, naming the first id it
 * did not find.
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
 * Typed references to the views of R.layout.item_transaction.
 */
public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup and no class cast can
   * fail for it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout llTransaction;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvAmount;

  private ItemTransactionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDate, @NonNull View view, @NonNull LinearLayout llTransaction, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvAmount) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.view = view;
    this.llTransaction = llTransaction;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being added
    // to it yet.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    // Only this branch adds the root, and it requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the value left after a break identifies the missing
    // view.
    missingId: {
      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.llTransaction;
      LinearLayout llTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llTransaction == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null; requires rootView to be a LinearLayout.
      return new ItemTransactionBinding((LinearLayout) rootView, tvDate, view, llTransaction, tvDescription, tvTime, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
