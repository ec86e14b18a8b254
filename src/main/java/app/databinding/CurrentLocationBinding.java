/*
 * Gives typed access to the views of the fragment_current_location layout. inflate builds the
 * layout and hands its root to bind, which finds the toolbar container and the two text views by
 * id and passes them to the private constructor. A view already inflated from that layout can go
 * straight to bind. On either path, a missing view throws an exception, so a half-filled binding
 * is never returned.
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

public final class CurrentLocationBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  @NonNull
  public final AppCompatTextView latitudeText;

  @NonNull
  public final AppCompatTextView longitudeText;

  private CurrentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarMainBinding toolbarMain, @NonNull AppCompatTextView latitudeText,
      @NonNull AppCompatTextView longitudeText) {
    this.rootView = rootView;
    this.toolbarMain = toolbarMain;
    this.latitudeText = latitudeText;
    this.longitudeText = longitudeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is the view bind
    // needs; parent only supplies layout parameters. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentLocationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.tvLatitude;
      AppCompatTextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      AppCompatTextView longitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeText == null) {
        break missingId;
      }

      return new CurrentLocationBinding((ConstraintLayout) rootView, toolbarMain, latitudeText,
          longitudeText);
    }
    // id still holds the lookup that failed. If llToolbarMain is absent, the message names that id
    // and the text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
