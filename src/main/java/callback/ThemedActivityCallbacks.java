/*
 * FragmentHost asks such an activity for getStore() and uses the default factory when it returns
 * null.
 */
package callback;

import androidx.lifecycle.ViewModelProvider;

/**
 * Activities that hand their view models a factory of their own.
 */
public interface ThemedActivityCallbacks {
    ViewModelProvider.Factory getStore();

    default ViewModelProvider.Factory factory() {
        return getStore();
    }
}
