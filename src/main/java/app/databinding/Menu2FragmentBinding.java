/*
 * Binds the fragment_menu2 layout to typed fields: a scan button, a RoundedImageView and four
 * AppCompatImageViews, two LinearLayouts, two RecyclerViews, a TabLayout, four text views, a plain
 * View and the included toolbar. Callers obtain an instance through inflate, which needs a parent
 * argument because no single-argument overload exists, or through bind on an existing root. bind
 * checks the seventeen views one by one in declaration order. It builds the nested toolbar binding
 * as soon as that include is found. It either returns an instance with every field set or throws,
 * naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvenor.tpassdriver.R;

public final class Menu2FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivProfileShortcut;

  @NonNull
  public final AppCompatImageView ivRestartBPass;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivVerifyBPass;

  /**
   * llCollectFare and llRefundFare are separate LinearLayouts, each found by its own id under the
   * root.
   */
  @NonNull
  public final LinearLayout llCollectFare;

  @NonNull
  public final LinearLayout llRefundFare;

  /**
   * Nested binding for the included toolbar layout, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final ToolbarMainBinding llToolbarMain;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list, independent of recyclerView; each must be present for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewRefund;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvMyProfile;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View viewBack;

  /**
   * Private, with bind as its only caller, so all seventeen view arguments are non-null by the
   * time it runs.
   */
  private Menu2FragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnScan,
      @NonNull RoundedImageView ivProfile, @NonNull AppCompatImageView ivProfileShortcut,
      @NonNull AppCompatImageView ivRestartBPass, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivVerifyBPass, @NonNull LinearLayout llCollectFare,
      @NonNull LinearLayout llRefundFare, @NonNull ToolbarMainBinding llToolbarMain,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRefund,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvAppVersion,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvMyProfile, @NonNull View viewBack) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.ivProfile = ivProfile;
    this.ivProfileShortcut = ivProfileShortcut;
    this.ivRestartBPass = ivRestartBPass;
    this.ivSetting = ivSetting;
    this.ivVerifyBPass = ivVerifyBPass;
    this.llCollectFare = llCollectFare;
    this.llRefundFare = llRefundFare;
    this.llToolbarMain = llToolbarMain;
    this.recyclerView = recyclerView;
    this.recyclerViewRefund = recyclerViewRefund;
    this.tabLayout = tabLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvDate = tvDate;
    this.tvLogout = tvLogout;
    this.tvMyProfile = tvMyProfile;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Menu2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the explicit addView does it only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_menu2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Menu2FragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnScan;
      // A null from findChildViewById means the id is absent under rootView and jumps past every
      // remaining lookup to the exception code.
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // A view with this id but another class throws a ClassCastException at this assignment
      // instead of taking the null branch.
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileShortcut;
      AppCompatImageView ivProfileShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileShortcut == null) {
        break missingId;
      }

      id = R.id.ivRestartBPass;
      AppCompatImageView ivRestartBPass = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartBPass == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivVerifyBPass;
      AppCompatImageView ivVerifyBPass = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyBPass == null) {
        break missingId;
      }

      id = R.id.llCollectFare;
      LinearLayout llCollectFare = ViewBindings.findChildViewById(rootView, id);
      if (llCollectFare == null) {
        break missingId;
      }

      id = R.id.llRefundFare;
      LinearLayout llRefundFare = ViewBindings.findChildViewById(rootView, id);
      if (llRefundFare == null) {
        break missingId;
      }

      id = R.id.llToolbarMain;
      // Fetched as a plain View because it is the root of an included layout that is wrapped next.
      View llToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMain == null) {
        break missingId;
      }
      // Built before the lists, tabs and text views are checked, so this nested binding exists
      // even if a later lookup fails.
      ToolbarMainBinding binding_llToolbarMain = ToolbarMainBinding.bind(llToolbarMain);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRefund;
      RecyclerView recyclerViewRefund = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRefund == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMyProfile;
      AppCompatTextView tvMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProfile == null) {
        break missingId;
      }

      id = R.id.viewBack;
      // Looked up as a plain View, so any view class with this id passes.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new Menu2FragmentBinding((ConstraintLayout) rootView, btnScan, ivProfile,
          ivProfileShortcut, ivRestartBPass, ivSetting, ivVerifyBPass, llCollectFare, llRefundFare,
          binding_llToolbarMain, recyclerView, recyclerViewRefund, tabLayout, tvAppVersion, tvDate,
          tvLogout, tvMyProfile, viewBack);
    }
    // id holds the view whose lookup broke out. For example, if both tabLayout and tvDate were
    // missing, tabLayout is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
