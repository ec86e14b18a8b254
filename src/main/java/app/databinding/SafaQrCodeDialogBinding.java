/*
 * Gives typed access to the views of the dialog_safa_qr_code layout: a close icon, four image
 * views, an indicator row, a CircularProgressIndicator and three text views. inflate builds the
 * layout and passes its root to bind. bind looks up the ten children by id in a fixed order and
 * stops at the first one missing, throwing with its resource name. When all are found, it gives
 * them to the private constructor. Callers reach the views through the public final fields and the
 * root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.telvenor.tpassdriver.R;

public final class SafaQrCodeDialogBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * Typed as the CircularProgressIndicator library class, so the view declared under
   * progressPercentage must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView qrCodeText;

  @NonNull
  public final AppCompatTextView qrCodeText2;

  @NonNull
  public final AppCompatTextView timerSecondText;

  /**
   * Private, so instances come only from bind, once all ten children are known to be non-null.
   */
  private SafaQrCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView image1,
      @NonNull AppCompatImageView image2, @NonNull AppCompatImageView image3,
      @NonNull AppCompatImageView image4, @NonNull LinearLayout indicatorLayout,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull AppCompatTextView qrCodeText, @NonNull AppCompatTextView qrCodeText2,
      @NonNull AppCompatTextView timerSecondText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.indicatorLayout = indicatorLayout;
    this.progressIndicator = progressIndicator;
    this.qrCodeText = qrCodeText;
    this.qrCodeText2 = qrCodeText2;
    this.timerSecondText = timerSecondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafaQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog's layout root, which bind needs;
    // parent only lends layout parameters. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_safa_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafaQrCodeDialogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order and stop at the first miss. If ivImage3 is
      // absent, id holds R.id.ivImage3 at the break, and ivImage4 through tvTimerSecond are never
      // searched.
      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      AppCompatImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so each result is assigned straight to the declared type. A
      // view of an unrelated class under this id fails with ClassCastException rather than being
      // reported as missing.
      id = R.id.progressPercentage;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      AppCompatTextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      id = R.id.tvQrCode2;
      AppCompatTextView qrCodeText2 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText2 == null) {
        break missingId;
      }

      id = R.id.tvTimerSecond;
      AppCompatTextView timerSecondText = ViewBindings.findChildViewById(rootView, id);
      if (timerSecondText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The arguments follow the lookup order.
      return new SafaQrCodeDialogBinding((ConstraintLayout) rootView, closeIcon, image1, image2,
          image3, image4, indicatorLayout, progressIndicator, qrCodeText, qrCodeText2,
          timerSecondText);
    }
    // getResourceName gives the package:type/entry form, so a missing tvQrCode2 is reported as
    // package:id/tvQrCode2 after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
