/*
 * Creates a new TrackingEventImpl from the view model's context on each call and logs one event.
 * params may be null.
 */
package app.flow

import com.norribex.admodule.analytics.event.TrackingEventImpl

/** Logs a premium-screen event to analytics (TrackingEventImpl). */
suspend fun trackEventCoroutine(viewModel: PurchaseViewModel, event: String, params: HashMap<String, Any>?) {
    TrackingEventImpl(viewModel.context).logEvent(event, params)
}
