/*
 * Gives typed access to the ads_break_dialog layout: a LinearLayout root holding a ProgressBar and
 * a TextView. inflate creates the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind checks both children and throws naming the first one that is missing.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.norribex.admodule.AdModuleResources;

public final class AdsBreakDialogBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAdsBreak;

  /**
   * Stores the three views without checks. Use bind or inflate to get verified references.
   */
  public AdsBreakDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAdsBreak) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvAdsBreak = tvAdsBreak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBreakDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBreakDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the returned view
    // is the LinearLayout root.
    View root = inflater.inflate(AdModuleResources.layout.ads_break_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBreakDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // progress_bar is checked first, so when both ids are missing the error names progress_bar.
    missingId: {
      id = AdModuleResources.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) d_2.N(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = AdModuleResources.id.tv_ads_break;
      TextView tvAdsBreak = (TextView) d_2.N(id, rootView);
      if (tvAdsBreak == null) {
        break missingId;
      }

      // Reached only after both checks pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new AdsBreakDialogBinding((LinearLayout) rootView, progressBar, tvAdsBreak);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
