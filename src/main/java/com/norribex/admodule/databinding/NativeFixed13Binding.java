/*
 * Wraps the native_fixed_13 layout in a holder with typed fields for its NativeAdView root and
 * eight views found by id. inflate builds the view tree and passes its root to bind, and bind can
 * also be called on an existing tree. bind checks each id in turn, throws naming the first one
 * whose lookup yields null, and otherwise builds the holder with every field set. The fields are
 * final, so a holder always refers to the single tree it was built from.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.norribex.admodule.AdModuleResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeFixed13Binding implements BindingHolder {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout middle;

  /**
   * Set from the same cast of the root as rootView, so both refer to one view.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  public NativeFixed13Binding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.background = background;
    this.body = body;
    this.content = content;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.middle = middle;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFixed13Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFixed13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root; parent only shapes
    // its layout params.
    View root = inflater.inflate(AdModuleResources.layout.native_fixed_13, parent, false);
    // parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFixed13Binding bind(@NonNull View rootView) {
    // Tracks the id being checked so that, after a break, the throw can name the view that failed.
    int id;
    // Breaking out of this labeled block bypasses the return; only a run in which all eight
    // lookups are non-null builds the holder.
    missingId: {
      id = AdModuleResources.id.background;
      // A null from d_2.N is treated as a missing view; a view of an unexpected class fails this
      // cast with ClassCastException instead.
      ConstraintLayout background = (ConstraintLayout) d_2.N(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = AdModuleResources.id.body;
      AppCompatTextView body = (AppCompatTextView) d_2.N(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = AdModuleResources.id.content;
      ConstraintLayout content = (ConstraintLayout) d_2.N(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = AdModuleResources.id.cta;
      AppCompatButton cta = (AppCompatButton) d_2.N(id, rootView);
      if (cta == null) {
        break missingId;
      }

      id = AdModuleResources.id.icon;
      AppCompatImageView icon = (AppCompatImageView) d_2.N(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = AdModuleResources.id.media_view;
      MediaView mediaView = (MediaView) d_2.N(id, rootView);
      if (mediaView == null) {
        break missingId;
      }

      id = AdModuleResources.id.middle;
      ConstraintLayout middle = (ConstraintLayout) d_2.N(id, rootView);
      if (middle == null) {
        break missingId;
      }

      // Casting the root instead of looking it up means bind needs a NativeAdView root; a
      // different root type throws here, ahead of the primary check.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = AdModuleResources.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeFixed13Binding((NativeAdView) rootView, background, body, content, cta, icon,
          mediaView, middle, nativeAdView, primary);
    }
    // Example: with icon missing, id still holds AdModuleResources.id.icon, and its full resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
