/*
 * Reports whether a WebDAV resource exists. A 404 yields false, any other failure throws through
 * checkSuccess, and a success yields true.
 */
package app.webdav.response;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import okhttp3.Response;

public class ExistsHandler extends BaseHandler {
   public ExistsHandler() {
   }

   @Override
   public Object parse(Response response) throws SardineException {
      Boolean result;
      // A failed request with 404 means the resource does not exist
      if (response.isSuccessful() || response.code() != 404) {
         // Here the response is either successful, so this passes, or a non-404 failure such as
         // 500, which throws.
         this.checkSuccess(response);
         result = Boolean.TRUE;
      } else {
         result = Boolean.FALSE;
      }

      return result;
   }
}
