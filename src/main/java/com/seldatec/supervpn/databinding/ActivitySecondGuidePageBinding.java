/*
 * Exposes one ImageView and five TextViews of R.layout.activity_second_guide_page as final fields.
 * The static inflate methods inflate that layout through ViewDataBinding, and the bind methods
 * wrap an already inflated root. Both return the subclass built for the layout, typed as this
 * class. The fields hold no listeners or values, so all view setup is left to the caller.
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

public abstract class ActivitySecondGuidePageBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned.
   */
  @NonNull
  public final TextView hawaSecondGuideBtn;

  @NonNull
  public final ImageView hawaSecondGuideClose;

  @NonNull
  public final TextView hawaSecondGuideInfo;

  @NonNull
  public final TextView hawaSecondGuideSignIn;

  @NonNull
  public final TextView hawaSecondGuideSkuInfo;

  @NonNull
  public final TextView hawaSecondGuideTitle;

  /**
   * Arguments come in alphabetical field order, and the subclass supplies its bindings slots:
   * hawaSecondGuideBtn from slot 4 and hawaSecondGuideClose from slot 1. The subclass passes 0 for
   * _localFieldCount.
   */
  protected ActivitySecondGuidePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hawaSecondGuideBtn, ImageView hawaSecondGuideClose,
      TextView hawaSecondGuideInfo, TextView hawaSecondGuideSignIn, TextView hawaSecondGuideSkuInfo,
      TextView hawaSecondGuideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hawaSecondGuideBtn = hawaSecondGuideBtn;
    this.hawaSecondGuideClose = hawaSecondGuideClose;
    this.hawaSecondGuideInfo = hawaSecondGuideInfo;
    this.hawaSecondGuideSignIn = hawaSecondGuideSignIn;
    this.hawaSecondGuideSkuInfo = hawaSecondGuideSkuInfo;
    this.hawaSecondGuideTitle = hawaSecondGuideTitle;
  }

  /**
   * No parent and no attaching, so the caller places getRoot() itself.
   */
  public static ActivitySecondGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the tree joins root; with a null root it stays detached.
   */
  @NonNull
  public static ActivitySecondGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and component to inflateInternal, which inflates through DataBindingUtil.
   */
  @Deprecated
  @NonNull
  public static ActivitySecondGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecondGuidePageBinding>inflateInternal(inflater, R.layout.activity_second_guide_page, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivitySecondGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySecondGuidePageBinding>inflateInternal(inflater, R.layout.activity_second_guide_page, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_second_guide_page.
   */
  public static ActivitySecondGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecondGuidePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-type result of ViewDataBinding.bind.
    return (ActivitySecondGuidePageBinding)bind(component, view, R.layout.activity_second_guide_page);
  }
}
