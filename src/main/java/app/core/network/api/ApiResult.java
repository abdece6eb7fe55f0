/*
 * Holds only a nested contract; implementers supply the code, the success flag and the message
 * themselves.
 */
package app.core.network.api;

/**
 * Results of the app's remote calls.
 */
public interface ApiResult {

    /** A response envelope: its code, whether it succeeded, and its message */
    interface Bean {
        int getCode();

        boolean isSucceed();

        String getMsg();
    }
}
