/*
 * Exposes the eighteen views of the VPN settings layout as public final fields, filled once by the
 * protected constructor from a subclass. Static factories inflate
 * R.layout.activity_swift_vpn_setting or bind to a view already inflated from it. All of them
 * reach ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.activity_swift_vpn_setting. swiftSettingVipbg is the VIP card; hawaVipCrown,
 * swiftSettingBugvipBtn, swiftSettingVipTime, swiftSettingBugvip and hawaVipLogo are drawn on it.
 */
public abstract class ActivitySwiftVpnSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView hawaSettingSetting;

  @NonNull
  public final ImageView hawaVipCrown;

  @NonNull
  public final ImageView hawaVipLogo;

  @NonNull
  public final ImageView swiftSettingBackImg;

  @NonNull
  public final ImageView swiftSettingBugvip;

  @NonNull
  public final TextView swiftSettingBugvipBtn;

  @NonNull
  public final TextView swiftSettingHelp;

  @NonNull
  public final TextView swiftSettingLoginUserEmail;

  @NonNull
  public final TextView swiftSettingLogout;

  @NonNull
  public final TextView swiftSettingPrivacyPolicy;

  @NonNull
  public final TextView swiftSettingRateus;

  @NonNull
  public final TextView swiftSettingShare;

  @NonNull
  public final TextView swiftSettingSignIn;

  @NonNull
  public final TextView swiftSettingTermsService;

  @NonNull
  public final ImageView swiftSettingUserHeader;

  @NonNull
  public final TextView swiftSettingVersion;

  @NonNull
  public final TextView swiftSettingVipTime;

  @NonNull
  public final RelativeLayout swiftSettingVipbg;

  /**
   * Eighteen parameters arrive in alphabetical field order, mixing TextView, ImageView and one
   * RelativeLayout. Many adjacent ones share the TextView type, so a subclass passing them out of
   * order still compiles and binds the wrong view, for example by swapping swiftSettingHelp and
   * swiftSettingLoginUserEmail.
   */
  protected ActivitySwiftVpnSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hawaSettingSetting, ImageView hawaVipCrown,
      ImageView hawaVipLogo, ImageView swiftSettingBackImg, ImageView swiftSettingBugvip,
      TextView swiftSettingBugvipBtn, TextView swiftSettingHelp,
      TextView swiftSettingLoginUserEmail, TextView swiftSettingLogout,
      TextView swiftSettingPrivacyPolicy, TextView swiftSettingRateus, TextView swiftSettingShare,
      TextView swiftSettingSignIn, TextView swiftSettingTermsService,
      ImageView swiftSettingUserHeader, TextView swiftSettingVersion, TextView swiftSettingVipTime,
      RelativeLayout swiftSettingVipbg) {
    // The base class stores the root view and the optional component, and _localFieldCount sets
    // how many observed fields it can track; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.hawaSettingSetting = hawaSettingSetting;
    this.hawaVipCrown = hawaVipCrown;
    this.hawaVipLogo = hawaVipLogo;
    this.swiftSettingBackImg = swiftSettingBackImg;
    this.swiftSettingBugvip = swiftSettingBugvip;
    this.swiftSettingBugvipBtn = swiftSettingBugvipBtn;
    this.swiftSettingHelp = swiftSettingHelp;
    this.swiftSettingLoginUserEmail = swiftSettingLoginUserEmail;
    this.swiftSettingLogout = swiftSettingLogout;
    this.swiftSettingPrivacyPolicy = swiftSettingPrivacyPolicy;
    this.swiftSettingRateus = swiftSettingRateus;
    this.swiftSettingShare = swiftSettingShare;
    this.swiftSettingSignIn = swiftSettingSignIn;
    this.swiftSettingTermsService = swiftSettingTermsService;
    this.swiftSettingUserHeader = swiftSettingUserHeader;
    this.swiftSettingVersion = swiftSettingVersion;
    this.swiftSettingVipTime = swiftSettingVipTime;
    // After this line every field is set and, being final, never changes for the life of the
    // binding.
    this.swiftSettingVipbg = swiftSettingVipbg;
  }

  public static ActivitySwiftVpnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload for R.layout.activity_swift_vpn_setting, with a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwiftVpnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftVpnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it; the
    // type argument fixes the return type.
    return ViewDataBinding.<ActivitySwiftVpnSettingBinding>inflateInternal(inflater, R.layout.activity_swift_vpn_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftVpnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent: the returned tree is not attached anywhere.
    return ViewDataBinding.<ActivitySwiftVpnSettingBinding>inflateInternal(inflater, R.layout.activity_swift_vpn_setting, null, false, component);
  }

  public static ActivitySwiftVpnSettingBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftVpnSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited ViewDataBinding.bind(Object, View, int); the cast narrows its general
    // result to this type.
    return (ActivitySwiftVpnSettingBinding)bind(component, view, R.layout.activity_swift_vpn_setting);
  }
}
