/*
 * Gives typed access to one sound-language list row. inflate and bind check that the row holds its
 * radio button, soundName, and return the root LinearLayout together with that button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvenor.tpassdriver.R;

/**
 * Typed references to the views of R.layout.item_sound_language.
 */
public final class ItemSoundLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton soundName;

  private ItemSoundLanguageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRadioButton soundName) {
    this.rootView = rootView;
    this.soundName = soundName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, so bind still
    // gets the row's own root.
    View root = inflater.inflate(R.layout.item_sound_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup skip the constructor and fall through to the exception that
    // names the missing id.
    missingId: {
      id = R.id.soundName;
      AppCompatRadioButton soundName = ViewBindings.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemSoundLanguageBinding((LinearLayout) rootView, soundName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
