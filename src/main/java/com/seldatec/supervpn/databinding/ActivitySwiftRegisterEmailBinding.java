/*
 * Holds the fourteen views of the email registration layout as public final fields and offers
 * static factories that inflate that layout or attach to an already inflated one. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_swift_register_email, so the concrete subclass the data binding library picks
 * builds the instance. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_swift_register_email. imgPwdOne toggles swiftRegisterEmailPw and
 * imgPwd toggles swiftRegisterConfirmPw.
 */
public abstract class ActivitySwiftRegisterEmailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conSwiftRegisterEmail;

  @NonNull
  public final ConstraintLayout conSwiftRegisterOnepwd;

  @NonNull
  public final ConstraintLayout conSwiftRegisterTwopwd;

  @NonNull
  public final TextView hawaRegisterEmailClear;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CheckBox imgPwd;

  @NonNull
  public final CheckBox imgPwdOne;

  @NonNull
  public final TextView swiftRegisterBtn;

  @NonNull
  public final EditText swiftRegisterConfirmPw;

  @NonNull
  public final EditText swiftRegisterEdEmail;

  @NonNull
  public final EditText swiftRegisterEmailPw;

  @NonNull
  public final TextView swiftRegisterLoginBtn;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView wevpnSignPolicyLink;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order. The subclass must
   * pass its cast views in exactly this sequence, since most neighbouring parameters share a type
   * and a swap would still compile.
   */
  protected ActivitySwiftRegisterEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conSwiftRegisterEmail,
      ConstraintLayout conSwiftRegisterOnepwd, ConstraintLayout conSwiftRegisterTwopwd,
      TextView hawaRegisterEmailClear, ImageView imgBack, CheckBox imgPwd, CheckBox imgPwdOne,
      TextView swiftRegisterBtn, EditText swiftRegisterConfirmPw, EditText swiftRegisterEdEmail,
      EditText swiftRegisterEmailPw, TextView swiftRegisterLoginBtn, TextView tvErrorTip,
      TextView wevpnSignPolicyLink) {
    // _localFieldCount is the number of observed fields the base class tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.conSwiftRegisterEmail = conSwiftRegisterEmail;
    this.conSwiftRegisterOnepwd = conSwiftRegisterOnepwd;
    this.conSwiftRegisterTwopwd = conSwiftRegisterTwopwd;
    this.hawaRegisterEmailClear = hawaRegisterEmailClear;
    this.imgBack = imgBack;
    this.imgPwd = imgPwd;
    this.imgPwdOne = imgPwdOne;
    this.swiftRegisterBtn = swiftRegisterBtn;
    this.swiftRegisterConfirmPw = swiftRegisterConfirmPw;
    this.swiftRegisterEdEmail = swiftRegisterEdEmail;
    this.swiftRegisterEmailPw = swiftRegisterEmailPw;
    this.swiftRegisterLoginBtn = swiftRegisterLoginBtn;
    this.tvErrorTip = tvErrorTip;
    this.wevpnSignPolicyLink = wevpnSignPolicyLink;
  }

  public static ActivitySwiftRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Two hops: this calls the deprecated component overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwiftRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; when attachToRoot is false,
    // root still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return relies on the library mapping this layout id to a subclass of this type.
    return ViewDataBinding.<ActivitySwiftRegisterEmailBinding>inflateInternal(inflater, R.layout.activity_swift_register_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwiftRegisterEmailBinding>inflateInternal(inflater, R.layout.activity_swift_register_email, null, false, component);
  }

  public static ActivitySwiftRegisterEmailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the lookup goes through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftRegisterEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited ViewDataBinding.bind, whose different parameter order keeps it apart
    // from the static overloads here.
    return (ActivitySwiftRegisterEmailBinding)bind(component, view, R.layout.activity_swift_register_email);
  }
}
