/*
 * Binds R.layout.number_item, a FrameLayout root with a CardView, a title text view and an image
 * view. inflate inflates that resource and delegates to bind, which looks up the three ids in
 * order and either returns a holder of final references or throws a NullPointerException naming
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.number_item.
 */
public final class NumberItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * card is found among the root's descendants, so it is a different view from the FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivImage;

  private NumberItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.card = card;
    this.tvTitle = tvTitle;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; the optional attach below is the only place it joins
    // parent.
    View root = inflater.inflate(R.layout.number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tvTitle absent, card is found first, then the break exits with id set to
    // R.id.tvTitle.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new NumberItemBinding((FrameLayout) rootView, card, tvTitle, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
