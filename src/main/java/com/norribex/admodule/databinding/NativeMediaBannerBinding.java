/*
 * Binds the native_media_banner layout, whose root is a NativeAdView, to typed fields that include
 * a MediaView. inflate builds the tree from that layout and passes its root to bind. bind calls
 * d_2.N for seven child ids in turn, casts the root, checks primary last, and only then builds the
 * binding. A null result from any call skips the constructor and throws a NullPointerException
 * naming the id involved.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.norribex.admodule.AdModuleResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeMediaBannerBinding implements BindingHolder {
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
    public final MediaView mediaView;

    @NonNull
    public final ConstraintLayout middle;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    /**
     * Assigns the fields as given and checks nothing itself; bind is where null results are
     * rejected.
     */
    public NativeMediaBannerBinding(@NonNull NativeAdView rootView,
            @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
            @NonNull AppCompatTextView body, @NonNull ConstraintLayout content,
            @NonNull AppCompatButton cta, @NonNull MediaView mediaView,
            @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
            @NonNull AppCompatTextView primary) {
        this.root = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.content = content;
        this.cta = cta;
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
    public static NativeMediaBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeMediaBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately lets the parent supply the root's
        // layout params in both cases. When attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(AdModuleResources.layout.native_media_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeMediaBannerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        // The first absent id decides the error. If media_view and middle are both missing, the
        // message names media_view, because its check runs first.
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

            id = AdModuleResources.id.media_view;
            // A view under this id that is not a MediaView throws ClassCastException instead of
            // the missing-view error. A null result passes the cast and is caught by the check
            // below.
            MediaView mediaView = (MediaView) d_2.N(id, rootView);
            if (mediaView == null) {
                break missingId;
            }

            id = AdModuleResources.id.middle;
            ConstraintLayout middle = (ConstraintLayout) d_2.N(id, rootView);
            if (middle == null) {
                break missingId;
            }

            // The root is cast here rather than passed to d_2.N. This cast runs before the primary
            // check, so a root that is not a NativeAdView, with primary also missing, reports
            // ClassCastException rather than the missing id.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = AdModuleResources.id.primary;
            AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
            if (primary == null) {
                break missingId;
            }

            return new NativeMediaBannerBinding((NativeAdView) rootView, adNotificationView,
                    background, body, content, cta, mediaView, middle, nativeAdView, primary);
        }
        // Only a break reaches this line, and id still holds the call that returned null.
        // getResourceName turns that id into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
