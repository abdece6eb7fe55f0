package net.http.call.handle;

/** The request a result came from. */
public interface RequestHandle {
}
