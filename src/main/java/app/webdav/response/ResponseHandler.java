/*
 * Contract for converting an okhttp response into a typed result, which may throw IOException.
 */
package app.webdav.response;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseHandler<T> {
   T parse(Response response) throws IOException;
}
