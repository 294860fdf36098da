/*
 * Gives the dialog_third_app layout a binding type with no view fields. The inflate overloads end
 * in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.dialog_third_app. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.dialog_third_app. It has no id'd views; only the root is bound.
 */
public abstract class DialogThirdAppBinding extends ViewDataBinding {
  /**
   * Only the binding component and the root reach ViewDataBinding; the generated subclass passes 0
   * watched fields.
   */
  protected DialogThirdAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogThirdAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogThirdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; otherwise
    // root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogThirdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogThirdAppBinding>inflateInternal(inflater, R.layout.dialog_third_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogThirdAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogThirdAppBinding>inflateInternal(inflater, R.layout.dialog_third_app, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_third_app layout for the cast in the component
   * overload to hold.
   */
  public static DialogThirdAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogThirdAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogThirdAppBinding)bind(component, view, R.layout.dialog_third_app);
  }
}
