/*
 * Gives the startup layout a typed binding. Static factories inflate
 * R.layout.activity_swift_startup_page or attach to an already inflated view, both through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is passed.
 * Callers reach the views only through getRoot().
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
 * Binding for R.layout.activity_swift_startup_page, the launcher's page. It has no id'd views; only
 * the root is bound.
 */
public abstract class ActivitySwiftStartupPageBinding extends ViewDataBinding {
  protected ActivitySwiftStartupPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is passed through unchanged; the concrete subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivitySwiftStartupPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwiftStartupPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftStartupPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return relies on the library creating a subclass of this type for this layout
    // id.
    return ViewDataBinding.<ActivitySwiftStartupPageBinding>inflateInternal(inflater, R.layout.activity_swift_startup_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftStartupPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwiftStartupPageBinding>inflateInternal(inflater, R.layout.activity_swift_startup_page, null, false, component);
  }

  public static ActivitySwiftStartupPageBinding bind(@NonNull View view) {
    // The view must come from this layout; the default component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftStartupPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to the inherited ViewDataBinding.bind, whose parameter order differs from these
    // overloads.
    return (ActivitySwiftStartupPageBinding)bind(component, view, R.layout.activity_swift_startup_page);
  }
}
