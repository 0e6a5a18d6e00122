/*
 * Binds the native_media_widget layout, whose root is a NativeAdView, to typed fields for its
 * text, button, icon, MediaView and container views. Both inflate overloads build the tree from
 * that layout and call bind on its root. bind passes eight child ids in turn to d_2.N, casts the
 * root, checks primary, and builds the binding only when all of these succeed. The first null
 * result ends bind with a NullPointerException naming that id.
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

public final class NativeMediaWidgetBinding implements BindingHolder {
    /**
     * This is the same object as nativeAdView, because bind passes the cast rootView for both;
     * getRoot returns it.
     */
    public final NativeAdView root;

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

    @NonNull
    public final ConstraintLayout middle;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    /**
     * Stores each reference without checks; the null and type checks live in bind.
     */
    public NativeMediaWidgetBinding(@NonNull NativeAdView rootView,
            @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
            @NonNull AppCompatTextView body, @NonNull ConstraintLayout content,
            @NonNull AppCompatButton cta, @NonNull AppCompatImageView icon,
            @NonNull MediaView mediaView, @NonNull ConstraintLayout middle,
            @NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView primary) {
        this.root = rootView;
        this.adNotificationView = adNotificationView;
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
        return root;
    }

    @NonNull
    public static NativeMediaWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeMediaWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent, when given, only supplies layout params.
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(AdModuleResources.layout.native_media_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeMediaWidgetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        // The calls run in source order and stop at the first null. With icon and middle both
        // absent, the message names icon.
        missingId: {
            id = AdModuleResources.id.ad_notification_view;
            AppCompatTextView adNotificationView = (AppCompatTextView) d_2.N(id, rootView);
            if (adNotificationView == null) {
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
            // A null result survives the cast and is caught below. A view of another type under
            // media_view throws ClassCastException instead of the missing-view error.
            MediaView mediaView = (MediaView) d_2.N(id, rootView);
            if (mediaView == null) {
                break missingId;
            }

            id = AdModuleResources.id.middle;
            ConstraintLayout middle = (ConstraintLayout) d_2.N(id, rootView);
            if (middle == null) {
                break missingId;
            }

            // The root is cast here, not passed to d_2.N. A root that is not a NativeAdView fails
            // with ClassCastException once the eight earlier checks pass, even if primary is also
            // missing.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = AdModuleResources.id.primary;
            AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
            if (primary == null) {
                break missingId;
            }

            // rootView fills both the root and nativeAdView slots.
            return new NativeMediaWidgetBinding((NativeAdView) rootView, adNotificationView,
                    background, body, content, cta, icon, mediaView, middle, nativeAdView, primary);
        }
        // Only a break reaches this line, with id still set to the call that failed.
        // getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
