/*
 * Gives typed access to the native_fixed_16 layout: its NativeAdView root and ten views found by
 * id, among them an icAd image inside a firstLine row. inflate creates the tree and forwards its
 * root to bind, which checks the ids one by one in a fixed order. The first lookup that yields
 * null stops bind with an exception naming that id; if none do, every final field is set. The
 * holder keeps these references fixed for the tree it was built from.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public final class NativeFixed16Binding implements BindingHolder {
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
  public final LinearLayout firstLine;

  @NonNull
  public final ImageView icAd;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout middle;

  /**
   * Filled from the same cast of the root as rootView, so the two fields hold one view.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  /**
   * Assigns the views as given; only bind ensures none is null, so direct callers must meet that
   * rule themselves.
   */
  public NativeFixed16Binding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout firstLine, @NonNull ImageView icAd, @NonNull AppCompatImageView icon,
      @NonNull MediaView mediaView, @NonNull ConstraintLayout middle,
      @NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.background = background;
    this.body = body;
    this.content = content;
    this.cta = cta;
    this.firstLine = firstLine;
    this.icAd = icAd;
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
  public static NativeFixed16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFixed16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root; the parent contributes only layout
    // params, and any attaching happens below.
    View root = inflater.inflate(AdModuleResources.layout.native_fixed_16, parent, false);
    // A true flag with a null parent fails at addView, so the two must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFixed16Binding bind(@NonNull View rootView) {
    // Holds the id being checked; when a check fails it still names that view for the message
    // below.
    int id;
    // Each break leaves this block and reaches the throw, so the constructor runs only when all
    // ten lookups have given non-null views.
    missingId: {
      id = AdModuleResources.id.background;
      // Only a null from d_2.N counts as missing; a view of the wrong class fails this cast with
      // ClassCastException instead.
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

      id = AdModuleResources.id.first_line;
      LinearLayout firstLine = (LinearLayout) d_2.N(id, rootView);
      if (firstLine == null) {
        break missingId;
      }

      // icAd is checked after firstLine and before icon; order matters only for which missing id
      // is reported first.
      id = AdModuleResources.id.ic_ad;
      ImageView icAd = (ImageView) d_2.N(id, rootView);
      if (icAd == null) {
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

      // rootView must be a NativeAdView; since this cast runs before the primary lookup, a wrong
      // root type throws ClassCastException even if primary is also missing.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = AdModuleResources.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeFixed16Binding((NativeAdView) rootView, background, body, content, cta,
          firstLine, icAd, icon, mediaView, middle, nativeAdView, primary);
    }
    // Example: if middle is absent, id still holds AdModuleResources.id.middle, and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
