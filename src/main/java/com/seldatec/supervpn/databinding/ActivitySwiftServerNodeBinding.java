/*
 * Exposes the views of the server node layout as public final fields set once in the constructor:
 * a back image, a RadioGroup and two RadioButtons, a ViewPager, a RelativeLayout and a TextView.
 * Static inflate and bind methods route through ViewDataBinding with
 * R.layout.activity_swift_server_node. When no component is given, they fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.activity_swift_server_node. one and two are the RadioButtons of wallpaperRg,
 * and their ids are the ones the screen's onCheckedChanged switches on.
 */
public abstract class ActivitySwiftServerNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RadioButton one;

  @NonNull
  public final RelativeLayout reBugvip;

  @NonNull
  public final TextView swiftVipPremium;

  @NonNull
  public final RadioButton two;

  @NonNull
  public final RadioGroup wallpaperRg;

  @NonNull
  public final ViewPager wallpaperVp;

  /**
   * Parameters are in alphabetical field order. one and two share the RadioButton type, so
   * swapping them in a subclass would compile and silently exchange the buttons.
   */
  protected ActivitySwiftServerNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, RadioButton one, RelativeLayout reBugvip,
      TextView swiftVipPremium, RadioButton two, RadioGroup wallpaperRg, ViewPager wallpaperVp) {
    // The base class keeps the root and the component; _localFieldCount sizes its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.one = one;
    this.reBugvip = reBugvip;
    this.swiftVipPremium = swiftVipPremium;
    this.two = two;
    this.wallpaperRg = wallpaperRg;
    this.wallpaperVp = wallpaperVp;
  }

  public static ActivitySwiftServerNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwiftServerNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftServerNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the subclass instance the library creates for this layout id.
    return ViewDataBinding.<ActivitySwiftServerNodeBinding>inflateInternal(inflater, R.layout.activity_swift_server_node, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftServerNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is returned unattached and
    // without parent layout parameters.
    return ViewDataBinding.<ActivitySwiftServerNodeBinding>inflateInternal(inflater, R.layout.activity_swift_server_node, null, false, component);
  }

  public static ActivitySwiftServerNodeBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftServerNodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to the inherited ViewDataBinding.bind; the cast narrows its general return to this
    // type.
    return (ActivitySwiftServerNodeBinding)bind(component, view, R.layout.activity_swift_server_node);
  }
}
