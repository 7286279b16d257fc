/*
 * Turns a successful WebDAV multistatus response into a list of DavResource objects. The body
 * stream is parsed as XML into a Multistatus, and each response inside it is wrapped in a
 * DavResource. An entry whose href is not a valid URI is logged and dropped instead of failing the
 * whole list. A non-2xx status or a missing body raises SardineException.
 */
package app.webdav.response;

import android.util.Log;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;
import com.thegrizzlylabs.sardineandroid.model.Multistatus;
import com.thegrizzlylabs.sardineandroid.model.Response;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.thegrizzlylabs.sardineandroid.DavResource;
import okhttp3.ResponseBody;
import com.thegrizzlylabs.sardineandroid.util.XmlParser;

public class ResourceListHandler implements ResponseHandler {
   @Override
   public Object parse(okhttp3.Response response) throws IOException {
      if (response.isSuccessful()) {
         ResponseBody body = response.body();
         if (body != null) {
            List<Response> responses = XmlParser.parse(Multistatus.class, body.byteStream()).getResponse();
            // The list is sized to the response count, but the result can be shorter when entries
            // are skipped: 3 responses with one bad href give 2 resources.
            ArrayList list = new ArrayList<>(responses.size());
            Iterator<Response> iterator = responses.iterator();

            while(iterator.hasNext()) {
               Response item = iterator.next();

               try {
                  list.add(new DavResource(item));
               } catch (URISyntaxException e) {
                  Log.w("c", String.format("Ignore resource with invalid URI %s", item.getHref()));
               }
            }

            return list;
         } else {
            // A successful status with no body is still treated as an error, using the response's
            // own code and message.
            throw new SardineException("No entity found in response", response.code(), response.message());
         }
      } else {
         StringBuilder message = new StringBuilder("Error contacting ");
         message.append(response.request().url());
         throw new SardineException(message.toString(), response.code(), response.message());
      }
   }
}
