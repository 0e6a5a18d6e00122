/*
 * Gives typed access to the dialog_native_full_screen layout. The root FrameLayout doubles as
 * containerView, so bind only checks for null and casts. inflate creates the layout detached, adds
 * it to a parent when asked, then calls bind. getRoot returns the same FrameLayout.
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

public final class DialogNativeFullScreenBinding implements BindingHolder {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  public DialogNativeFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the FrameLayout root, which bind then
    // casts.
    View root = inflater.inflate(AdModuleResources.layout.dialog_native_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeFullScreenBinding bind(@NonNull View rootView) {
    // A null cast would not fail, so this check keeps a null root from producing a holder whose
    // two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerView and rootView end up as one object. A root of another view type throws
    // ClassCastException.
    FrameLayout containerView = (FrameLayout) rootView;

    return new DialogNativeFullScreenBinding((FrameLayout) rootView, containerView);
  }
}
