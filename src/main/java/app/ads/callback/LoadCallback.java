/*
 * Reports a load outcome: onSuccess without data, or onError with a message.
 */
package app.ads.callback;

public interface LoadCallback {

    void onSuccess();

    void onError(String errorMessage);
}
