/*
 * Inflates or wraps the native_fullscreen_9 layout and gathers its required children, including
 * two close controls, btnClose and icClose, into one holder with final fields. inflate only
 * creates views and always finishes in bind. bind resolves eleven children by id in a fixed order
 * and throws, naming the id, on the first one that is absent. The root must be a NativeAdView and
 * is exposed both through getRoot and as nativeAdView.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.norribex.admodule.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeFullscreen9Binding implements BindingHolder {

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView body;

  /**
   * Typed as a plain Button, while cta is an AppCompatButton; bind casts each to its own type, so
   * changing either view's class in the layout needs the matching change here.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton cta;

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
   * Same reference as nativeAdView, both set from the root in bind.
   */
  public final NativeAdView rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  public NativeFullscreen9Binding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
      @NonNull Button btnClose, @NonNull ConstraintLayout content,
      @NonNull AppCompatButton cta, @NonNull ImageView icAd, @NonNull ImageView icClose,
      @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFullscreen9Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFullscreen9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns this layout's root and not the parent;
    // attaching is then optional via addView. Passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.native_fullscreen_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFullscreen9Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break leaves id on the failing child. For example,
    // if background, body and btn_close resolve but content is null, the exception names the
    // content id and nothing later is examined.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = (ConstraintLayout) d_2.N(id, rootView);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      AppCompatTextView body = (AppCompatTextView) d_2.N(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = (Button) d_2.N(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) d_2.N(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatButton cta = (AppCompatButton) d_2.N(id, rootView);
      if (cta == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      ImageView icAd = (ImageView) d_2.N(id, rootView);
      if (icAd == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = (ImageView) d_2.N(id, rootView);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) d_2.N(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = (MediaView) d_2.N(id, rootView);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = (ConstraintLayout) d_2.N(id, rootView);
      if (middle == null) {
        break missingId;
      }

      // The root is cast instead of looked up; after the ten prior lookups succeed, a root of
      // another type throws ClassCastException here.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeFullscreen9Binding((NativeAdView) rootView, background, body, btnClose,
          content, cta, icAd, icClose, icon, mediaView, middle, nativeAdView, primary);
    }
    // Only reached through a break; the message carries the resource name of whichever id was
    // stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
