/*
 * Typed view holder for the email login screen. The inflate and bind factories all end in
 * inflateInternal or bind with this layout id, and the mapper then builds the concrete subclass
 * that fills the final fields. The overloads without a component use DataBindingUtil's default
 * one.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.activity_swift_login_email. imgPwd is the show-password toggle of
 * swiftLoginEmailPw, so it must be a CompoundButton (a CheckBox).
 */
public abstract class ActivitySwiftLoginEmailBinding extends ViewDataBinding {
  /**
   * All eleven fields are final and set once by the constructor to views found in the inflated
   * layout.
   */
  @NonNull
  public final ConstraintLayout conSwiftLoginEmail;

  @NonNull
  public final ConstraintLayout conSwiftLoginEmailPwd;

  @NonNull
  public final TextView hawaLoginEmailClear;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CheckBox imgPwd;

  @NonNull
  public final TextView swiftLoginBtn;

  @NonNull
  public final EditText swiftLoginEdEmail;

  @NonNull
  public final EditText swiftLoginEmailPw;

  @NonNull
  public final TextView swiftLoginRegisterBtn;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView wevpnSignPolicyLink;

  /**
   * The concrete subclass calls this with views it has looked up by id; _localFieldCount sizes the
   * observable tracking in ViewDataBinding.
   */
  protected ActivitySwiftLoginEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conSwiftLoginEmail,
      ConstraintLayout conSwiftLoginEmailPwd, TextView hawaLoginEmailClear, ImageView imgBack,
      CheckBox imgPwd, TextView swiftLoginBtn, EditText swiftLoginEdEmail,
      EditText swiftLoginEmailPw, TextView swiftLoginRegisterBtn, TextView tvErrorTip,
      TextView wevpnSignPolicyLink) {
    // The superclass must be set up before the fields, since it owns the root view and the
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.conSwiftLoginEmail = conSwiftLoginEmail;
    this.conSwiftLoginEmailPwd = conSwiftLoginEmailPwd;
    this.hawaLoginEmailClear = hawaLoginEmailClear;
    this.imgBack = imgBack;
    this.imgPwd = imgPwd;
    this.swiftLoginBtn = swiftLoginBtn;
    this.swiftLoginEdEmail = swiftLoginEdEmail;
    this.swiftLoginEmailPw = swiftLoginEmailPw;
    this.swiftLoginRegisterBtn = swiftLoginRegisterBtn;
    this.tvErrorTip = tvErrorTip;
    this.wevpnSignPolicyLink = wevpnSignPolicyLink;
  }

  /**
   * Inflates without a parent; the caller attaches the root view, for example with setContentView.
   */
  public static ActivitySwiftLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwiftLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and asks the mapper for the matching binding, and its
    // generic type fixes the return type.
    return ViewDataBinding.<ActivitySwiftLoginEmailBinding>inflateInternal(inflater, R.layout.activity_swift_login_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwiftLoginEmailBinding>inflateInternal(inflater, R.layout.activity_swift_login_email, null, false, component);
  }

  /**
   * Binds an existing view tree whose root came from this layout.
   */
  public static ActivitySwiftLoginEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftLoginEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper looks up the binding by this layout id.
    return (ActivitySwiftLoginEmailBinding)bind(component, view, R.layout.activity_swift_login_email);
  }
}
