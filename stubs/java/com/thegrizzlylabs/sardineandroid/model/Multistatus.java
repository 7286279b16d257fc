// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which Maven Central does not serve.
package com.thegrizzlylabs.sardineandroid.model;

import java.util.List;

/** A PROPFIND reply: the <response> entries of a <multistatus> document. */
public class Multistatus {
    private final List<Response> response;

    public Multistatus(List<Response> response) {
        this.response = response;
    }

    public List<Response> getResponse() {
        return response;
    }
}
