/*
 * Binds the native_fake_full_inter layout, whose root is a NativeAdView, into one object that
 * holds the root and six views found by id. inflate creates the tree and hands its root to bind,
 * and bind checks the ids in a fixed order. bind stops at the first lookup that yields null and
 * throws with that id's name; otherwise it builds the holder, whose final fields then stay fixed.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.norribex.admodule.AdModuleResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeFakeFullInterBinding implements BindingHolder {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adNotificationView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final MediaView mediaView;

  /**
   * Filled from the same cast of the root as rootView, so the two fields point at one view.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  /**
   * Copies the views as given and checks nothing; the non-null guarantee comes only from bind.
   */
  public NativeFakeFullInterBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull AppCompatTextView body, @NonNull AppCompatButton cta,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.body = body;
    this.cta = cta;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFakeFullInterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFakeFullInterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root, not the parent; the parent is used
    // only for layout params.
    View root = inflater.inflate(AdModuleResources.layout.native_fake_full_inter, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFakeFullInterBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block and lands on the throw; the return inside is reached only if
    // all six lookups succeed.
    missingId: {
      id = AdModuleResources.id.ad_notification_view;
      // A null from d_2.N means the view is missing; a view of the wrong class throws
      // ClassCastException here rather than the NullPointerException below.
      AppCompatTextView adNotificationView = (AppCompatTextView) d_2.N(id, rootView);
      if (adNotificationView == null) {
        break missingId;
      }

      id = AdModuleResources.id.background;
      ConstraintLayout background = (ConstraintLayout) d_2.N(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = AdModuleResources.id.body;
      AppCompatTextView body = (AppCompatTextView) d_2.N(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = AdModuleResources.id.cta;
      AppCompatButton cta = (AppCompatButton) d_2.N(id, rootView);
      if (cta == null) {
        break missingId;
      }

      id = AdModuleResources.id.media_view;
      MediaView mediaView = (MediaView) d_2.N(id, rootView);
      if (mediaView == null) {
        break missingId;
      }

      // rootView must itself be a NativeAdView, or this cast throws before primary is checked.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = AdModuleResources.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeFakeFullInterBinding((NativeAdView) rootView, adNotificationView, background,
          body, cta, mediaView, nativeAdView, primary);
    }
    // Example: if body is missing, id still equals AdModuleResources.id.body, so that name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
