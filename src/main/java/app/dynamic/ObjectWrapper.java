/*
 * Declares a binder interface for an object-wrapper descriptor, with a Stub for the local side and
 * a Proxy for remote binders. asInterface turns an IBinder into an ObjectWrapper. It returns null
 * for null, and returns the local object when queryLocalInterface finds an ObjectWrapper under the
 * descriptor. Otherwise it wraps the binder in a Proxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import app.binder.BaseProxy;
import app.binder.BaseStub;

public interface ObjectWrapper extends IInterface {
    public static class Stub extends BaseStub implements ObjectWrapper {

        public static final class Proxy extends BaseProxy implements ObjectWrapper {
            Proxy(IBinder iBinder) {
                // asInterface queries with this same descriptor string, so Stub, Proxy and the
                // lookup must all use identical text.
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }
    }
}
