/*
 * Holds the views of one inflated copy of R.layout.activity_hawa_permission_guide as public final
 * fields: three ConstraintLayout containers, each paired with an ImageView and one or two
 * TextViews, plus a title, an info text, a button-like TextView and a close ImageView. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, which builds the concrete
 * subclass for this layout and returns it typed as this class. Callers then reach views through
 * the fields. The fields carry no listeners or values, so the caller sets text, clicks and
 * visibility.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

public abstract class ActivityHawaPermissionGuideBinding extends ViewDataBinding {
  /**
   * Every field is final and set only by the constructor, so a binding always refers to the views
   * of the one tree it was built from.
   */
  @NonNull
  public final TextView allowPermissionBtn;

  @NonNull
  public final TextView allowPermissionInfo;

  @NonNull
  public final ConstraintLayout conAppBattery;

  @NonNull
  public final ConstraintLayout conAppOverOtherapps;

  @NonNull
  public final ConstraintLayout conAppUsestate;

  @NonNull
  public final ImageView hawaPermissionImgclose;

  @NonNull
  public final ImageView imgAppBattery;

  @NonNull
  public final ImageView imgAppOverOtherapps;

  @NonNull
  public final ImageView imgAppUsestate;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView tvAppBattery1;

  @NonNull
  public final TextView tvAppBattery2;

  @NonNull
  public final TextView tvAppOverOtherapps;

  @NonNull
  public final TextView tvAppUsestate;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and the subclass passes the
   * matching slots of its bindings array. For example, allowPermissionBtn comes from slot 13, the
   * index R.id.allow_permission_btn is mapped to. _localFieldCount is the number of observable
   * fields to watch; the subclass passes 0.
   */
  protected ActivityHawaPermissionGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allowPermissionBtn, TextView allowPermissionInfo,
      ConstraintLayout conAppBattery, ConstraintLayout conAppOverOtherapps,
      ConstraintLayout conAppUsestate, ImageView hawaPermissionImgclose, ImageView imgAppBattery,
      ImageView imgAppOverOtherapps, ImageView imgAppUsestate, TextView permissionTitle,
      TextView tvAppBattery1, TextView tvAppBattery2, TextView tvAppOverOtherapps,
      TextView tvAppUsestate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowPermissionBtn = allowPermissionBtn;
    this.allowPermissionInfo = allowPermissionInfo;
    this.conAppBattery = conAppBattery;
    this.conAppOverOtherapps = conAppOverOtherapps;
    this.conAppUsestate = conAppUsestate;
    this.hawaPermissionImgclose = hawaPermissionImgclose;
    this.imgAppBattery = imgAppBattery;
    this.imgAppOverOtherapps = imgAppOverOtherapps;
    this.imgAppUsestate = imgAppUsestate;
    this.permissionTitle = permissionTitle;
    this.tvAppBattery1 = tvAppBattery1;
    this.tvAppBattery2 = tvAppBattery2;
    this.tvAppOverOtherapps = tvAppOverOtherapps;
    this.tvAppUsestate = tvAppUsestate;
  }

  /**
   * Inflates with no parent and without attaching, using the default component, so the caller must
   * place getRoot() itself.
   */
  public static ActivityHawaPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; with a null root it stays
   * detached.
   */
  @NonNull
  public static ActivityHawaPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method. inflateInternal inflates the layout by
   * id through DataBindingUtil with the given component, and the type argument types the result as
   * this class.
   */
  @Deprecated
  @NonNull
  public static ActivityHawaPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHawaPermissionGuideBinding>inflateInternal(inflater, R.layout.activity_hawa_permission_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHawaPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityHawaPermissionGuideBinding>inflateInternal(inflater, R.layout.activity_hawa_permission_guide, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating, so the view must be the root inflated
   * from activity_hawa_permission_guide.
   */
  public static ActivityHawaPermissionGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHawaPermissionGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base-type result of ViewDataBinding.bind.
    return (ActivityHawaPermissionGuideBinding)bind(component, view, R.layout.activity_hawa_permission_guide);
  }
}
