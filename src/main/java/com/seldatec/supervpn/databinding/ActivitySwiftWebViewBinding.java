/*
 * Holds four views of the web view layout as public final fields set by the protected constructor:
 * a ProgressBar, a WebView, a back ImageView and a title TextView. Static factories inflate
 * R.layout.activity_swift_web_view or bind an existing view through ViewDataBinding. When no
 * component is given, they use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_swift_web_view: a titled page that shows one address, with a back
 * button and a load progress bar.
 */
public abstract class ActivitySwiftWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webViewBack;

  @NonNull
  public final TextView webViewTitle;

  /**
   * Parameter order is alphabetical by field name; the subclass must pass its casts in this order.
   */
  protected ActivitySwiftWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar mProgress, WebView webView, ImageView webViewBack, TextView webViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mProgress = mProgress;
    this.webView = webView;
    this.webViewBack = webViewBack;
    this.webViewTitle = webViewTitle;
  }

  public static ActivitySwiftWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwiftWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is the library's subclass for this layout id.
    return ViewDataBinding.<ActivitySwiftWebViewBinding>inflateInternal(inflater, R.layout.activity_swift_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller attaches the returned root itself.
    return ViewDataBinding.<ActivitySwiftWebViewBinding>inflateInternal(inflater, R.layout.activity_swift_web_view, null, false, component);
  }

  public static ActivitySwiftWebViewBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited ViewDataBinding.bind, which takes the component first, so the overloads
    // here do not recurse.
    return (ActivitySwiftWebViewBinding)bind(component, view, R.layout.activity_swift_web_view);
  }
}
