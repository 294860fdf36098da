/*
 * Holds the three typed views of the hawa_flow_sign_page layout: a close icon and two texts. All
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.hawa_flow_sign_page, and
 * both bind overloads reach ViewDataBinding.bind with that id. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent(). The concrete subclass resolves the views
 * and passes them to the protected constructor, so the final fields are fixed from then on.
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
 * Binding for R.layout.hawa_flow_sign_page. The card list (ace_flow_recycle) is looked up by the
 * page itself with findViewById, so it has no field here.
 */
public abstract class HawaFlowSignPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aceFlowClose;

  @NonNull
  public final TextView aceFlowFreeEveryday;

  @NonNull
  public final TextView aceFlowNum;

  /**
   * aceFlowFreeEveryday and aceFlowNum are both TextViews, so passing them in the wrong order
   * would compile and quietly swap the two.
   */
  protected HawaFlowSignPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aceFlowClose, TextView aceFlowFreeEveryday, TextView aceFlowNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aceFlowClose = aceFlowClose;
    this.aceFlowFreeEveryday = aceFlowFreeEveryday;
    this.aceFlowNum = aceFlowNum;
  }

  /**
   * Inflates with no parent and attachToRoot false, through the component overload.
   */
  public static HawaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HawaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HawaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HawaFlowSignPageBinding>inflateInternal(inflater, R.layout.hawa_flow_sign_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HawaFlowSignPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HawaFlowSignPageBinding>inflateInternal(inflater, R.layout.hawa_flow_sign_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated hawa_flow_sign_page for the cast to hold.
   */
  public static HawaFlowSignPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HawaFlowSignPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HawaFlowSignPageBinding)bind(component, view, R.layout.hawa_flow_sign_page);
  }
}
