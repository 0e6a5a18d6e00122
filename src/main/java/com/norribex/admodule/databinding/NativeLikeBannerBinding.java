/*
 * Binds the native_like_banner layout to typed fields, and that layout's root must be a
 * NativeAdView. Both inflate overloads build the tree from that layout and hand its root to bind.
 * bind passes five child ids in turn, each with the root, to d_2.N, then casts the root and builds
 * the binding. If any call returns null, bind throws a NullPointerException that names that id. A
 * view already inflated from this layout can go to bind directly.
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
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeLikeBannerBinding implements BindingHolder {
    public final NativeAdView root;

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
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    public NativeLikeBannerBinding(@NonNull NativeAdView rootView,
            @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
            @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
            @NonNull AppCompatImageView icon, @NonNull NativeAdView nativeAdView,
            @NonNull AppCompatTextView primary) {
        this.root = rootView;
        this.background = background;
        this.body = body;
        this.content = content;
        this.cta = cta;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }

    @NonNull
    public static NativeLikeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeLikeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent, when given, only supplies layout params for the
        // root. Attaching happens through addView, which throws NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(AdModuleResources.layout.native_like_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeLikeBannerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        // The checks run in source order, so when several ids are absent the message names the
        // first. With body and cta both missing, it names body.
        missingId: {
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

            // The root itself is cast here rather than passed to d_2.N. A root of another type
            // fails with ClassCastException after the first five checks pass and before primary is
            // checked.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = AdModuleResources.id.primary;
            AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
            if (primary == null) {
                break missingId;
            }

            // rootView is passed twice, so root and nativeAdView are the same view.
            return new NativeLikeBannerBinding((NativeAdView) rootView, background, body, content,
                    cta, icon, nativeAdView, primary);
        }
        // Only a break reaches this line. getResourceName returns a package:type/entry name, so
        // the message ends in a form like <package>:id/body.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
