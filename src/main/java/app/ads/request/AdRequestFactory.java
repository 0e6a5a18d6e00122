package app.ads.request;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import config.RequestConfig;

/**
 * Factory for building AdRequest objects.
 */
public final class AdRequestFactory {

    /** Supplies the request agent. */
    public RequestConfig requestConfig;

    /**
     * Builds an AdRequest: a non-empty adString is set on the request,
     * an empty one gives a plain request.
     */
    public final AdRequest buildRequest(String adString) {
        // adString must not be null: isEmpty on null throws.
        if (!adString.isEmpty()) {
            return createBuilder().setAdString(adString).build();
        } else {
            return createBuilder().build();
        }
    }

    /**
     * Creates the base AdRequest.Builder with request agent and
     * query_info_type extras.
     */
    public final AdRequest.Builder createBuilder() {
        // requestConfig must be set before any build; it is read on every call.
        AdRequest.Builder builder = new AdRequest.Builder()
                .setRequestAgent(requestConfig.requestAgent);

        Bundle extras = new Bundle();
        // Attached to the AdMobAdapter extras bundle, so the key goes to that adapter's request.
        extras.putString("query_info_type", "requester_type_5");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        return builder;
    }
}
