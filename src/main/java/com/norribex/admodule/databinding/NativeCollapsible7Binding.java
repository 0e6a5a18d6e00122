/*
 * Gives typed access to the native_collapsible_7 layout, whose root is a NativeAdView. inflate
 * creates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * checks thirteen child ids in a fixed order and takes the root itself as nativeAdView. It builds
 * the fifteen-field holder only if every lookup returns non-null, and otherwise throws naming the
 * first id that failed. getRoot returns the NativeAdView kept in rootView.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class NativeCollapsible7Binding implements BindingHolder {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView advertiser;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView body;

  /**
   * Declared as a plain Button, while cta is an AppCompatButton. bind casts each to exactly these
   * types, so changing a view's class in the layout needs a matching change here.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton cta;

  /**
   * icAd and icClose are plain ImageViews, unlike icon, which is an AppCompatImageView.
   */
  @NonNull
  public final ImageView icAd;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout middle;

  /**
   * bind sets this from the root cast, so it is the same view as rootView.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  @NonNull
  public final LinearLayout secondLine;

  /**
   * Takes fifteen views and assigns them unchecked. The parameter order must match the argument
   * order in bind, because several parameters share a type and a swap would still compile.
   */
  public NativeCollapsible7Binding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView advertiser, @NonNull ConstraintLayout background,
      @NonNull AppCompatTextView body, @NonNull Button btnClose,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton cta, @NonNull ImageView icAd,
      @NonNull ImageView icClose, @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary, @NonNull LinearLayout secondLine) {
    this.rootView = rootView;
    this.advertiser = advertiser;
    this.background = background;
    this.body = body;
    this.btnClose = btnClose;
    this.content = content;
    this.cta = cta;
    this.icAd = icAd;
    this.icClose = icClose;
    this.icon = icon;
    this.mediaView = mediaView;
    this.middle = middle;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeCollapsible7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCollapsible7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, even when the view is not attached.
    View root = inflater.inflate(AdModuleResources.layout.native_collapsible_7, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCollapsible7Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every check reassigns id before testing. A break therefore leaves the failing id for the
    // message after the block, and checks after the first failure are skipped.
    missingId: {
      id = AdModuleResources.id.advertiser;
      AppCompatTextView advertiser = (AppCompatTextView) d_2.N(id, rootView);
      if (advertiser == null) {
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

      id = AdModuleResources.id.btn_close;
      // A view with this id that is not a Button throws ClassCastException before the null test.
      Button btnClose = (Button) d_2.N(id, rootView);
      if (btnClose == null) {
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

      id = AdModuleResources.id.ic_ad;
      ImageView icAd = (ImageView) d_2.N(id, rootView);
      if (icAd == null) {
        break missingId;
      }

      id = AdModuleResources.id.ic_close;
      ImageView icClose = (ImageView) d_2.N(id, rootView);
      if (icClose == null) {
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

      // No lookup is made for this one. It requires the root to be a NativeAdView, or the cast
      // throws.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = AdModuleResources.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      // second_line is checked last. If it is the only missing id, all twelve earlier checks pass
      // and the message names second_line.
      id = AdModuleResources.id.second_line;
      LinearLayout secondLine = (LinearLayout) d_2.N(id, rootView);
      if (secondLine == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, which leaves rootView and nativeAdView
      // pointing to one object.
      return new NativeCollapsible7Binding((NativeAdView) rootView, advertiser, background, body,
          btnClose, content, cta, icAd, icClose, icon, mediaView, middle, nativeAdView, primary,
          secondLine);
    }
    // Looks up the resource name of the id left by the break, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces returning null, so callers never hold a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
