/*
 * Inflates or wraps the native_fixed_6 layout and returns a holder of ten children found by id
 * plus the root, so the ad-filling code can set text, images and the media view directly. inflate
 * only creates the view tree and always ends in bind. bind resolves each child in a fixed order
 * and aborts with a NullPointerException naming the first id it cannot resolve. The root is stored
 * twice, once as rootView and once as nativeAdView.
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
import com.norribex.admodule.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeFixed6Binding implements BindingHolder {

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
   * Holds the root that getRoot returns; bind stores the same object in nativeAdView.
   */
  public final NativeAdView rootView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  public NativeFixed6Binding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
      @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout firstLine, @NonNull ImageView icAd,
      @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary) {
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
  public static NativeFixed6Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned view is detached and gets no layout params generated by
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFixed6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false, because inflating with true would
    // return the parent instead of this layout's root, and bind must receive the root. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.native_fixed_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFixed6Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when any result is null the break leaves id on that
    // child; for example, if first_line is absent but background, body, content and cta are
    // present, id ends as R.id.first_line. A found view of the wrong class fails its cast with
    // ClassCastException instead.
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

      id = R.id.first_line;
      LinearLayout firstLine = (LinearLayout) d_2.N(id, rootView);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      ImageView icAd = (ImageView) d_2.N(id, rootView);
      if (icAd == null) {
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

      // No lookup for the root: casting it means a root that is not a NativeAdView fails here,
      // once the nine earlier lookups have passed.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeFixed6Binding((NativeAdView) rootView, background, body, content, cta,
          firstLine, icAd, icon, mediaView, middle, nativeAdView, primary);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error identifies the layout child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
