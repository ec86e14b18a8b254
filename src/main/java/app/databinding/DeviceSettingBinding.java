/*
 * Gives typed access to the views of the activity_device_setting layout: a save button, five text
 * inputs, the camera and device radio groups with four radio buttons, a sounds list, two plain
 * colour views and the toolbar. inflate builds the layout and gives its root to bind. bind looks
 * up all sixteen children by id in a fixed order. It stops at the first one that is missing and
 * reports it by resource name; otherwise it hands every reference to the private constructor.
 * Callers then read the views from the public final fields and attach the root taken from getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.telvenor.tpassdriver.R;

public final class DeviceSettingBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot. bind casts the passed view to
   * ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText errorSoundEdit;

  @NonNull
  public final TextInputEditText pricingEndEdit;

  @NonNull
  public final TextInputEditText pricingIntervalEdit;

  @NonNull
  public final TextInputEditText pricingStartEdit;

  @NonNull
  public final TextInputEditText successSoundEdit;

  /**
   * Nested binding built from the llToolbarMain container view rather than the container itself.
   */
  @NonNull
  public final ToolbarMainBinding toolbarMain;

  /**
   * The radio groups and the four radio buttons are found separately by their own ids, so each
   * button is held directly rather than reached through its group.
   */
  @NonNull
  public final RadioGroup cameraRadioGroup;

  @NonNull
  public final RadioGroup deviceRadioGroup;

  @NonNull
  public final RadioButton backCameraRadio;

  @NonNull
  public final RadioButton deviceNormalRadio;

  @NonNull
  public final RadioButton deviceSmallRadio;

  @NonNull
  public final RadioButton frontCameraRadio;

  @NonNull
  public final RecyclerView soundsRecyclerView;

  @NonNull
  public final View textBackgroundColorView;

  @NonNull
  public final View textColorView;

  /**
   * Private, so instances come only from bind, after every one of the sixteen child views has been
   * found non-null.
   */
  private DeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveButton, @NonNull TextInputEditText errorSoundInput,
      @NonNull TextInputEditText pricingEndEdit, @NonNull TextInputEditText pricingIntervalEdit,
      @NonNull TextInputEditText pricingStartEdit, @NonNull TextInputEditText successSoundEdit,
      @NonNull ToolbarMainBinding toolbarMain, @NonNull RadioGroup cameraRadioGroup,
      @NonNull RadioGroup deviceRadioGroup, @NonNull RadioButton backCameraRadio,
      @NonNull RadioButton deviceNormalRadio, @NonNull RadioButton deviceSmallRadio,
      @NonNull RadioButton frontCameraRadio, @NonNull RecyclerView soundsRecyclerView,
      @NonNull View textBackgroundColorView, @NonNull View textColorView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.errorSoundEdit = errorSoundInput;
    this.pricingEndEdit = pricingEndEdit;
    this.pricingIntervalEdit = pricingIntervalEdit;
    this.pricingStartEdit = pricingStartEdit;
    this.successSoundEdit = successSoundEdit;
    this.toolbarMain = toolbarMain;
    this.cameraRadioGroup = cameraRadioGroup;
    this.deviceRadioGroup = deviceRadioGroup;
    this.backCameraRadio = backCameraRadio;
    this.deviceNormalRadio = deviceNormalRadio;
    this.deviceSmallRadio = deviceSmallRadio;
    this.frontCameraRadio = frontCameraRadio;
    this.soundsRecyclerView = soundsRecyclerView;
    this.textBackgroundColorView = textBackgroundColorView;
    this.textColorView = textColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller places getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs; parent only
    // lends layout parameters. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Views are looked up in the same order the constructor takes them, and the search stops at
      // the first miss. For example, if edtPricingEnd is absent, id holds R.id.edtPricingEnd at
      // the break and later views such as the radio groups are never looked up.
      id = R.id.btnSave;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edtErrorSound;
      TextInputEditText errorSoundInput = ViewBindings.findChildViewById(rootView, id);
      if (errorSoundInput == null) {
        break missingId;
      }

      id = R.id.edtPricingEnd;
      TextInputEditText pricingEndEdit = ViewBindings.findChildViewById(rootView, id);
      if (pricingEndEdit == null) {
        break missingId;
      }

      id = R.id.edtPricingInterval;
      TextInputEditText pricingIntervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (pricingIntervalEdit == null) {
        break missingId;
      }

      id = R.id.edtPricingStart;
      TextInputEditText pricingStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (pricingStartEdit == null) {
        break missingId;
      }

      id = R.id.edtSuccessSound;
      TextInputEditText successSoundEdit = ViewBindings.findChildViewById(rootView, id);
      if (successSoundEdit == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // The nested toolbar binding is created only after its container is confirmed present, so
      // ToolbarMainBinding.bind never receives null.
      ToolbarMainBinding toolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.radioGroupCamera;
      RadioGroup cameraRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupDevice;
      RadioGroup deviceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceRadioGroup == null) {
        break missingId;
      }

      id = R.id.rbBackCamera;
      RadioButton backCameraRadio = ViewBindings.findChildViewById(rootView, id);
      if (backCameraRadio == null) {
        break missingId;
      }

      id = R.id.rbDeviceNormal;
      RadioButton deviceNormalRadio = ViewBindings.findChildViewById(rootView, id);
      if (deviceNormalRadio == null) {
        break missingId;
      }

      id = R.id.rbDeviceSmall;
      RadioButton deviceSmallRadio = ViewBindings.findChildViewById(rootView, id);
      if (deviceSmallRadio == null) {
        break missingId;
      }

      id = R.id.rbFrontCamera;
      RadioButton frontCameraRadio = ViewBindings.findChildViewById(rootView, id);
      if (frontCameraRadio == null) {
        break missingId;
      }

      id = R.id.recyclerViewSounds;
      RecyclerView soundsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (soundsRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewTextBackgroundColor;
      View textBackgroundColorView = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundColorView == null) {
        break missingId;
      }

      id = R.id.viewTextColor;
      View textColorView = ViewBindings.findChildViewById(rootView, id);
      if (textColorView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Arguments follow the lookup order, and
      // the cast requires the root to be a ConstraintLayout.
      return new DeviceSettingBinding((ConstraintLayout) rootView, saveButton, errorSoundInput,
          pricingEndEdit, pricingIntervalEdit, pricingStartEdit, successSoundEdit, toolbarMain,
          cameraRadioGroup, deviceRadioGroup, backCameraRadio, deviceNormalRadio, deviceSmallRadio,
          frontCameraRadio, soundsRecyclerView, textBackgroundColorView, textColorView);
    }
    // getResourceName gives the package:type/entry form, so a missing edtPricingEnd is reported as
    // package:id/edtPricingEnd after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
