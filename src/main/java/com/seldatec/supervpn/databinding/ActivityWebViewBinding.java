/*
 * Declares the typed views of the browser layout and the static entry points that create them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_web_view,
 * and every bind overload ends in ViewDataBinding.bind with the same id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and
 * hands them in through the protected constructor, so each field is set once and never changes.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.activity_web_view, the in-app browser: back, title, refresh, the load
 * progress bar and the WebView.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webViewBack;

  @NonNull
  public final ImageView webViewRefresh;

  @NonNull
  public final TextView webViewTitle;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the generated
   * subclass passes 0 because the layout has no variables.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar mProgress, WebView webView, ImageView webViewBack, ImageView webViewRefresh,
      TextView webViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mProgress = mProgress;
    this.webView = webView;
    this.webViewBack = webViewBack;
    this.webViewRefresh = webViewRefresh;
    this.webViewTitle = webViewTitle;
  }

  /**
   * Inflates with no parent and attachToRoot false, by way of the component overload.
   */
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the inflated layout is added to root. Otherwise
   * root only supplies layout parameters, or nothing when it is null.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated R.layout.activity_web_view, because the cast assumes
   * the binding found for it is of this type.
   */
  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
