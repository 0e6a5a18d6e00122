/*
 * Binds the native_show_fake_open_view layout, whose root is a NativeAdView, to typed fields.
 * Besides body and primary, these include two more text views and a ConstraintLayout named
 * viewContent1. The inflate overloads build the tree from that layout and pass its root to bind.
 * bind passes five child ids to d_2.N, casts the root, then runs three more calls, and builds the
 * binding only if none returns null. Otherwise it throws a NullPointerException naming the first
 * id that failed.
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

public final class NativeShowFakeOpenViewBinding implements BindingHolder {
    /**
     * This is the same object as nativeAdView, because bind passes the cast rootView for both.
     */
    public final NativeAdView root;

    @NonNull
    public final AppCompatTextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final AppCompatButton cta;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    @NonNull
    public final AppCompatTextView txtAdvertisement;

    @NonNull
    public final ConstraintLayout viewContent1;

    public NativeShowFakeOpenViewBinding(@NonNull NativeAdView rootView,
            @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
            @NonNull AppCompatTextView body, @NonNull AppCompatButton cta,
            @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView,
            @NonNull AppCompatTextView primary, @NonNull AppCompatTextView txtAdvertisement,
            @NonNull ConstraintLayout viewContent1) {
        this.root = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.txtAdvertisement = txtAdvertisement;
        this.viewContent1 = viewContent1;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }

    @NonNull
    public static NativeShowFakeOpenViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeShowFakeOpenViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; addView then does the
        // attaching. addView throws NullPointerException if attachToParent is true and parent is
        // null.
        View root = inflater.inflate(AdModuleResources.layout.native_show_fake_open_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeShowFakeOpenViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        // The checks run in source order and stop at the first null. With cta and viewContent1
        // both absent, the error names cta.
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

            id = AdModuleResources.id.cta;
            AppCompatButton cta = (AppCompatButton) d_2.N(id, rootView);
            if (cta == null) {
                break missingId;
            }

            id = AdModuleResources.id.media_view;
            MediaView mediaView = (MediaView) d_2.N(id, rootView);
            if (mediaView == null) {
                break missingId;
            }

            // This field comes from casting the root, and the cast sits before the last three
            // checks. So a root that is not a NativeAdView throws ClassCastException even if
            // primary, txtAdvertisement or viewContent1 is missing.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = AdModuleResources.id.primary;
            AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
            if (primary == null) {
                break missingId;
            }

            id = AdModuleResources.id.txtAdvertisement;
            AppCompatTextView txtAdvertisement = (AppCompatTextView) d_2.N(id, rootView);
            if (txtAdvertisement == null) {
                break missingId;
            }

            id = AdModuleResources.id.viewContent1;
            // A view of another type under viewContent1 throws ClassCastException here. A null
            // result passes the cast and reaches the check below.
            ConstraintLayout viewContent1 = (ConstraintLayout) d_2.N(id, rootView);
            if (viewContent1 == null) {
                break missingId;
            }

            // rootView is given for both root and nativeAdView.
            return new NativeShowFakeOpenViewBinding((NativeAdView) rootView, adNotificationView,
                    background, body, cta, mediaView, nativeAdView, primary, txtAdvertisement,
                    viewContent1);
        }
        // Only a break reaches this line, with id left at the call that failed. getResourceName
        // turns that id into a package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
