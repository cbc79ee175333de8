/* Stand-in for OkGo's Response (com.lzy.okgo), which no registry serves: only what this app calls. */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The converted body; null in an error response. */
    public T body() {
        return body;
    }
}
