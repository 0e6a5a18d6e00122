/*
 * Inflates or wraps the native_full_detail layout and collects its required children, from the ad
 * notification text to the media view and primary text, into one holder with final fields. inflate
 * builds the tree and delegates to bind, which checks the children one at a time and throws on the
 * first missing one, so a holder returned by bind has no null child field. The layout's root must
 * be a NativeAdView; it appears as both rootView and nativeAdView.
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
import com.norribex.admodule.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeFullDetailBinding implements BindingHolder {

  @NonNull
  public final AppCompatTextView adNotificationView;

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

  /**
   * getRoot returns this; bind fills it with the same NativeAdView it stores in nativeAdView.
   */
  public final NativeAdView rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  public NativeFullDetailBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull AppCompatTextView body, @NonNull ConstraintLayout content,
      @NonNull AppCompatButton cta, @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.body = body;
    this.content = content;
    this.cta = cta;
    this.icon = icon;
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
  public static NativeFullDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFullDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root instead of the parent, while
    // still using parent for layout params; the optional addView below then attaches it.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.native_full_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFullDetailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup makes it the error key: the first null result breaks out
    // with id on that child. Lookup order starts at ad_notification_view, so if both it and body
    // are missing, only ad_notification_view is reported.
    missingId: {
      id = R.id.ad_notification_view;
      AppCompatTextView adNotificationView = (AppCompatTextView) d_2.N(id, rootView);
      if (adNotificationView == null) {
        break missingId;
      }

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

      // Unlike the other children, nativeAdView gets no lookup: the root is cast directly, which
      // throws ClassCastException if the layout root is another view type.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeFullDetailBinding((NativeAdView) rootView, adNotificationView, background,
          body, content, cta, icon, mediaView, nativeAdView, primary);
    }
    // Runs only after a break, turning the failing id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
