/*
 * Gives typed access to the applovin_native_view_ads layout. The root FrameLayout is stored both
 * as rootView and as viewNative, so bind needs no child lookup and performs no missing-view
 * checks. inflate creates the layout detached, optionally adds it to a parent, and calls bind.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norribex.admodule.AdModuleResources;

public final class ApplovinNativeViewAdsBinding implements BindingHolder {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewNative;

  public ApplovinNativeViewAdsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewNative) {
    this.rootView = rootView;
    this.viewNative = viewNative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinNativeViewAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinNativeViewAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AdModuleResources.layout.applovin_native_view_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinNativeViewAdsBinding bind(@NonNull View rootView) {
    // With no lookup to fail on, this is the only guard. Without it, casting null would succeed
    // and produce a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as viewNative, so both fields always hold one object. A
    // non-FrameLayout root throws ClassCastException.
    FrameLayout viewNative = (FrameLayout) rootView;

    return new ApplovinNativeViewAdsBinding((FrameLayout) rootView, viewNative);
  }
}
