/*
 * Gives typed access to the views of the activity_native_show_open_fake layout. Both inflate
 * overloads create the layout without attaching it, add it to the parent only when asked, and then
 * pass the new root to bind. bind runs each required id through d_2.N and only builds the holder
 * when every result is non-null. The ten final fields are set once in the constructor, and getRoot
 * returns the root ConstraintLayout to meet the BindingHolder contract.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.norribex.admodule.AdModuleResources;

public final class ActivityNativeShowOpenFakeBinding implements BindingHolder {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout containerName;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final AppCompatImageView imgDismissNative;

  @NonNull
  public final AppCompatImageView imgLogoApp;

  @NonNull
  public final AppCompatImageView imgViewClose;

  /**
   * When the holder is built by bind, this is the same object as rootView, because bind casts the
   * root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView txtContinueToApp;

  @NonNull
  public final AppCompatTextView txtNameApp;

  /**
   * Stores the given views as they are, without checks. Only bind guarantees that every reference
   * came from a successful lookup.
   */
  public ActivityNativeShowOpenFakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout containerName,
      @NonNull FrameLayout containerView, @NonNull AppCompatImageView imgDismissNative,
      @NonNull AppCompatImageView imgLogoApp, @NonNull AppCompatImageView imgViewClose,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView txtContinueToApp,
      @NonNull AppCompatTextView txtNameApp) {
    this.rootView = rootView;
    this.container = container;
    this.containerName = containerName;
    this.containerView = containerView;
    this.imgDismissNative = imgDismissNative;
    this.imgLogoApp = imgLogoApp;
    this.imgViewClose = imgViewClose;
    this.main = main;
    this.txtContinueToApp = txtContinueToApp;
    this.txtNameApp = txtNameApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeShowOpenFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeShowOpenFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is always the layout root. With true,
    // LayoutInflater would return the parent, and bind's root casts would fail. The parent is
    // still passed so that its layout params are applied.
    View root = inflater.inflate(AdModuleResources.layout.activity_native_show_open_fake, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeShowOpenFakeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the id that
    // failed, and the code after the block uses it. Only a run where every check passes reaches
    // the return inside.
    missingId: {
      id = AdModuleResources.id.container;
      FrameLayout container = (FrameLayout) d_2.N(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = AdModuleResources.id.containerName;
      ConstraintLayout containerName = (ConstraintLayout) d_2.N(id, rootView);
      if (containerName == null) {
        break missingId;
      }

      id = AdModuleResources.id.container_view;
      FrameLayout containerView = (FrameLayout) d_2.N(id, rootView);
      if (containerView == null) {
        break missingId;
      }

      id = AdModuleResources.id.imgDismissNative;
      AppCompatImageView imgDismissNative = (AppCompatImageView) d_2.N(id, rootView);
      if (imgDismissNative == null) {
        break missingId;
      }

      id = AdModuleResources.id.imgLogoApp;
      AppCompatImageView imgLogoApp = (AppCompatImageView) d_2.N(id, rootView);
      if (imgLogoApp == null) {
        break missingId;
      }

      id = AdModuleResources.id.imgViewClose;
      AppCompatImageView imgViewClose = (AppCompatImageView) d_2.N(id, rootView);
      if (imgViewClose == null) {
        break missingId;
      }

      // No lookup or null check happens here. The root is cast directly, so a root of another type
      // throws ClassCastException rather than reaching the missing-id path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = AdModuleResources.id.txtContinueToApp;
      AppCompatTextView txtContinueToApp = (AppCompatTextView) d_2.N(id, rootView);
      if (txtContinueToApp == null) {
        break missingId;
      }

      id = AdModuleResources.id.txtNameApp;
      AppCompatTextView txtNameApp = (AppCompatTextView) d_2.N(id, rootView);
      if (txtNameApp == null) {
        break missingId;
      }

      // The root is cast again for rootView, which leaves rootView and main pointing to one
      // object.
      return new ActivityNativeShowOpenFakeBinding((ConstraintLayout) rootView, container,
          containerName, containerView, imgDismissNative, imgLogoApp, imgViewClose, main,
          txtContinueToApp, txtNameApp);
    }
    // getResourceName turns the integer id into its full resource name, so the message identifies
    // the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means a caller never receives a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
