/*
 * Gets the response together with the handle of the request that produced it.
 */
package net.http.call.callback;

import net.http.call.handle.RequestHandle;

/** Receives a request's response. */
public interface RequestCallback<T> {
    void onSuccess(RequestHandle handle, T response);
}
