// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which Maven Central does not serve.
package com.thegrizzlylabs.sardineandroid;

import com.thegrizzlylabs.sardineandroid.model.Response;

import java.net.URI;
import java.net.URISyntaxException;

/** A file or folder listed by PROPFIND, named by the last segment of its href. */
public class DavResource {
    private final URI href;

    public DavResource(Response response) throws URISyntaxException {
        this.href = new URI(response.getHref());
    }

    public URI getHref() {
        return href;
    }

    public String getName() {
        String path = href.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
