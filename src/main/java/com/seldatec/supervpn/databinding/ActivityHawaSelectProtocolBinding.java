/*
 * Holds the views of one inflated copy of its layout: a back ImageView, a SlideButton, four
 * TextViews, a RelativeLayout and a plain View. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which returns the concrete subclass built for it typed as this
 * class. Callers reach the views through final fields set once in the constructor, and every
 * listener or text is applied by the caller.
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

import com.seldatec.base.views.SlideButton;
import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.activity_hawa_select_protocol. The subclass casts the view under
 * hawa_slide_button to com.seldatec.base.views.SlideButton, so that id must keep that view class in
 * the layout.
 */
public abstract class ActivityHawaSelectProtocolBinding extends ViewDataBinding {
  /**
   * Fields are fixed at construction. viewLine is typed only as View, so any view class may sit
   * under that id.
   */
  @NonNull
  public final ImageView hawaSelectProtocolBackimg;

  @NonNull
  public final SlideButton hawaSlideButton;

  @NonNull
  public final TextView protocolAuto;

  @NonNull
  public final RelativeLayout reSelectProtocol;

  @NonNull
  public final TextView tvHawaProtocol;

  @NonNull
  public final TextView tvHawaProtocolInfo;

  @NonNull
  public final TextView tvHawaProtocolName;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow alphabetical field order, and the subclass supplies the matching bindings
   * slots, for example hawaSlideButton from slot 4 and viewLine from slot 5.
   */
  protected ActivityHawaSelectProtocolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView hawaSelectProtocolBackimg, SlideButton hawaSlideButton,
      TextView protocolAuto, RelativeLayout reSelectProtocol, TextView tvHawaProtocol,
      TextView tvHawaProtocolInfo, TextView tvHawaProtocolName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hawaSelectProtocolBackimg = hawaSelectProtocolBackimg;
    this.hawaSlideButton = hawaSlideButton;
    this.protocolAuto = protocolAuto;
    this.reSelectProtocol = reSelectProtocol;
    this.tvHawaProtocol = tvHawaProtocol;
    this.tvHawaProtocolInfo = tvHawaProtocolInfo;
    this.tvHawaProtocolName = tvHawaProtocolName;
    this.viewLine = viewLine;
  }

  /**
   * Inflates with a null parent and no attaching, using the default component, so the caller adds
   * getRoot() to a window or parent.
   */
  public static ActivityHawaSelectProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root; a null root leaves the new tree detached.
   */
  @NonNull
  public static ActivityHawaSelectProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates through DataBindingUtil with the given component and layout id, and
   * the type argument makes the result this class.
   */
  @Deprecated
  @NonNull
  public static ActivityHawaSelectProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHawaSelectProtocolBinding>inflateInternal(inflater, R.layout.activity_hawa_select_protocol, root, attachToRoot, component);
  }

  /**
   * Equivalent to the overload above with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityHawaSelectProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHawaSelectProtocolBinding>inflateInternal(inflater, R.layout.activity_hawa_select_protocol, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating, so the view must be the root inflated from
   * activity_hawa_select_protocol.
   */
  public static ActivityHawaSelectProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHawaSelectProtocolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base-type result of ViewDataBinding.bind.
    return (ActivityHawaSelectProtocolBinding)bind(component, view, R.layout.activity_hawa_select_protocol);
  }
}
