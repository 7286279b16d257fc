/*
 * Gives response handlers a shared status check that turns a failed okhttp response, one outside
 * the 2xx range, into a SardineException.
 */
package app.webdav.response;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import okhttp3.Response;

public abstract class BaseHandler<T> implements ResponseHandler<T> {
   protected void checkSuccess(Response response) throws SardineException {
      if (!response.isSuccessful()) {
         StringBuilder message = new StringBuilder("Error contacting ");
         message.append(response.request().url());
         // The exception carries the request URL, the HTTP code and the status message.
         throw new SardineException(message.toString(), response.code(), response.message());
      }
   }
}
