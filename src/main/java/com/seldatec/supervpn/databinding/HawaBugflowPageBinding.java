/*
 * Holds the three typed views of the hawa_bugflow_page layout: a total text, a pay text and a
 * close icon. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.hawa_bugflow_page, and both bind overloads reach ViewDataBinding.bind with that id. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent(). The generated
 * subclass resolves the views and passes them to the protected constructor, after which the final
 * fields never change.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.hawa_bugflow_page. The product list (hawa_bugflow_recycler_view) is looked
 * up by the page itself with findViewById, so it has no field here.
 */
public abstract class HawaBugflowPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView flowTotal;

  @NonNull
  public final TextView hawaBugflowBtnPay;

  @NonNull
  public final ImageView hawaBugflowClose;

  /**
   * Parameters arrive in field-name order; the subclass maps them from its own slot numbers, so
   * the two orders need not agree.
   */
  protected HawaBugflowPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flowTotal, TextView hawaBugflowBtnPay, ImageView hawaBugflowClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowTotal = flowTotal;
    this.hawaBugflowBtnPay = hawaBugflowBtnPay;
    this.hawaBugflowClose = hawaBugflowClose;
  }

  /**
   * Same as inflating with no parent and attachToRoot false.
   */
  public static HawaBugflowPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HawaBugflowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HawaBugflowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HawaBugflowPageBinding>inflateInternal(inflater, R.layout.hawa_bugflow_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HawaBugflowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HawaBugflowPageBinding>inflateInternal(inflater, R.layout.hawa_bugflow_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated hawa_bugflow_page for the cast to hold.
   */
  public static HawaBugflowPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HawaBugflowPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HawaBugflowPageBinding)bind(component, view, R.layout.hawa_bugflow_page);
  }
}
