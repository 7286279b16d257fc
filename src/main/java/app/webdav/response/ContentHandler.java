package app.webdav.response;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import okhttp3.Response;

/**
 * Handles a response either as its body stream or as a bare status check, chosen by mode.
 */
public class ContentHandler extends BaseHandler {
   public final int mode;

   public ContentHandler(int mode) {
      this.mode = mode;
   }

   @Override
   public Object parse(Response response) throws SardineException {
      int currentMode = this.mode;
      // Mode 0 returns the body stream, any other mode only checks the status
      if (currentMode != 0) {
         this.checkSuccess(response);
         return null;
      } else {
         this.checkSuccess(response);
         // Throws before the body is read, so an error body is never returned as content.
         return response.body().byteStream();
      }
   }
}
