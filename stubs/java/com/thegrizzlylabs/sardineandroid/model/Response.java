// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which Maven Central does not serve.
package com.thegrizzlylabs.sardineandroid.model;

/** One <response> entry of a multistatus reply; only its href is read. */
public class Response {
    private final String href;

    public Response(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }
}
