// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which Maven Central does not serve.
// The client over okhttp3; the replies are read by the library's handlers in app/webdav/response.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.webdav.response.ContentHandler;
import app.webdav.response.ExistsHandler;
import app.webdav.response.ResourceListHandler;
import app.webdav.response.ResponseHandler;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A WebDAV client: PROPFIND, GET, PUT, DELETE and MKCOL, with Basic auth once credentials are set. */
public class OkHttpSardine {
    private static final String PROPFIND_BODY =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><d:propfind xmlns:d=\"DAV:\"><d:allprop/></d:propfind>";

    private OkHttpClient client;

    public OkHttpSardine() {
        this(new OkHttpClient());
    }

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    public void setCredentials(String username, String password) {
        String authorization = Credentials.basic(username, password);
        client = client.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build()))
                .build();
    }

    /** The folder at url and its direct children. */
    public List<DavResource> list(String url) throws IOException {
        return list(url, 1);
    }

    @SuppressWarnings("unchecked")
    public List<DavResource> list(String url, int depth) throws IOException {
        return (List<DavResource>) execute(propfind(url, depth), new ResourceListHandler());
    }

    public boolean exists(String url) throws IOException {
        return (Boolean) execute(propfind(url, 0), new ExistsHandler());
    }

    /** The body of url; the caller closes the stream. */
    public InputStream get(String url) throws IOException {
        okhttp3.Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        try {
            return (InputStream) new ContentHandler(0).parse(response);
        } catch (IOException e) {
            response.close();
            throw e;
        }
    }

    public void put(String url, byte[] data) throws IOException {
        RequestBody body = RequestBody.create(data, MediaType.get("application/octet-stream"));
        execute(new Request.Builder().url(url).put(body).build(), new ContentHandler(1));
    }

    public void delete(String url) throws IOException {
        execute(new Request.Builder().url(url).delete().build(), new ContentHandler(1));
    }

    public void createDirectory(String url) throws IOException {
        execute(new Request.Builder().url(url).method("MKCOL", null).build(), new ContentHandler(1));
    }

    private Request propfind(String url, int depth) {
        RequestBody body = RequestBody.create(PROPFIND_BODY, MediaType.get("text/xml; charset=utf-8"));
        return new Request.Builder().url(url).header("Depth", String.valueOf(depth)).method("PROPFIND", body).build();
    }

    private Object execute(Request request, ResponseHandler<?> handler) throws IOException {
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return handler.parse(response);
        }
    }
}
