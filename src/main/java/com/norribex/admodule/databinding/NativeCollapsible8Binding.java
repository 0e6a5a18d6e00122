/*
 * Holds typed references to the root of the native_collapsible_8 layout and to twelve views found
 * in it by id, with the root typed as a NativeAdView. Callers either use inflate, which builds the
 * view tree and passes its root to bind, or call bind on a view tree they already have. bind
 * checks the ids in a fixed order and either fills every final field or throws on the first id
 * whose lookup yields null. Once built, the holder's references cannot change, so it can be kept
 * for as long as its view tree is in use.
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

public final class NativeCollapsible8Binding implements BindingHolder {
  /**
   * The root of the bound tree, returned by getRoot; it is the same object as nativeAdView.
   */
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatButton cta;

  @NonNull
  public final LinearLayout firstLine;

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
   * bind fills this from the same cast of the root as rootView, so both fields always point at one
   * view when built through bind.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatTextView primary;

  public NativeCollapsible8Binding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
      @NonNull Button btnClose, @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout firstLine, @NonNull ImageView icAd, @NonNull ImageView icClose,
      @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatTextView primary) {
    this.rootView = rootView;
    this.background = background;
    this.body = body;
    this.btnClose = btnClose;
    this.content = content;
    this.cta = cta;
    this.firstLine = firstLine;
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
  public static NativeCollapsible8Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeCollapsible8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the inflated root rather than the
    // parent; the parent, if any, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(AdModuleResources.layout.native_collapsible_8, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeCollapsible8Binding bind(@NonNull View rootView) {
    // Keeps the id being checked; after an early break it still names the view that failed, and
    // the throw below reports that id.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, so the
    // constructor runs only after every lookup has returned non-null.
    missingId: {
      id = AdModuleResources.id.background;
      // A null result from d_2.N counts as a missing view, while a non-null result of another
      // class fails the cast with ClassCastException instead.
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

      id = AdModuleResources.id.first_line;
      LinearLayout firstLine = (LinearLayout) d_2.N(id, rootView);
      if (firstLine == null) {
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

      // The root is cast rather than looked up, so bind needs rootView to be a NativeAdView;
      // because this comes before the primary check, a wrong root type throws ClassCastException
      // even when primary is also missing.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = AdModuleResources.id.primary;
      AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
      if (primary == null) {
        break missingId;
      }

      return new NativeCollapsible8Binding((NativeAdView) rootView, background, body, btnClose,
          content, cta, firstLine, icAd, icClose, icon, mediaView, middle, nativeAdView, primary);
    }
    // Example: if cta is absent, id still holds AdModuleResources.id.cta, so the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
