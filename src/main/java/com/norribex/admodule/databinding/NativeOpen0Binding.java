/*
 * Binds the native_open_0 layout, whose root is a NativeAdView, to typed fields; in this layout,
 * content is a LinearLayout. inflate builds the tree from that layout and calls bind on its root.
 * bind passes six child ids in turn to d_2.N, casts the root, then checks primary before building
 * the binding. A null result from any call throws a NullPointerException naming that id.
 */
package com.norribex.admodule.databinding;

import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class NativeOpen0Binding implements BindingHolder {
    public final NativeAdView root;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatButton cta;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatTextView primary;

    /**
     * Stores what it is given; the null checks are done in bind.
     */
    public NativeOpen0Binding(@NonNull NativeAdView rootView,
            @NonNull ConstraintLayout background, @NonNull AppCompatTextView body,
            @NonNull LinearLayout content, @NonNull AppCompatButton cta,
            @NonNull AppCompatImageView icon, @NonNull MediaView mediaView,
            @NonNull NativeAdView nativeAdView, @NonNull AppCompatTextView primary) {
        this.root = rootView;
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
        return root;
    }

    @NonNull
    public static NativeOpen0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeOpen0Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching is done by addView. That
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AdModuleResources.layout.native_open_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeOpen0Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        // The order decides which id is reported. With cta and primary both absent, the error
        // names cta.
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
            // If the view under content is not a LinearLayout, this cast throws ClassCastException
            // instead of the missing-view error. A null result passes the cast and reaches the
            // check below.
            LinearLayout content = (LinearLayout) d_2.N(id, rootView);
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
            MediaView mediaView = (MediaView) d_2.N(id, rootView);
            if (mediaView == null) {
                break missingId;
            }

            // The root is cast between the media_view and primary checks. So a root of another
            // type throws ClassCastException even when primary is missing.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = AdModuleResources.id.primary;
            AppCompatTextView primary = (AppCompatTextView) d_2.N(id, rootView);
            if (primary == null) {
                break missingId;
            }

            // rootView is passed for both root and nativeAdView, so they are one view.
            return new NativeOpen0Binding((NativeAdView) rootView, background, body, content, cta,
                    icon, mediaView, nativeAdView, primary);
        }
        // Only a break reaches this line. id still holds the call that returned null, and
        // getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
