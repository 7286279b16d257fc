/*
 * Wraps a view's context. Every activity and lifecycle accessor goes through getActivity, which
 * unwraps the context to its FragmentActivity, and every view model lookup goes through get. The
 * many method names return the same results.
 */
package card;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import callback.ThemedActivityCallbacks;

/**
 * What a card reaches through its view: the context, the activity that holds it (also as its
 * lifecycle owner) and the activity's view models, built by the activity's own factory.
 */
public class FragmentHost {
    private final Context context;

    public FragmentHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context context() {
        return context;
    }

    /** The activity under the context; dialogs and themed views wrap it. */
    public FragmentActivity getActivity() {
        Context c = context;
        // Unwraps ContextWrapper layers until it reaches a FragmentActivity; a chain that ends at
        // a context that is neither makes the cast below throw ClassCastException.
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (FragmentActivity) c;
    }

    public FragmentActivity activity() {
        return getActivity();
    }

    public FragmentActivity owner() {
        return getActivity();
    }

    public LifecycleOwner getLifecycleOwner() {
        return getActivity();
    }

    public LifecycleOwner lifecycleOwner() {
        return getActivity();
    }

    /** The activity-scoped view model of the class, shared by every card of the activity. */
    public <T extends ViewModel> T get(Class<T> cls) {
        FragmentActivity activity = getActivity();
        ViewModelProvider.Factory factory = null;
        if (activity instanceof ThemedActivityCallbacks) {
            // The activity's own factory is used first, and a null one falls back to the
            // activity's default.
            factory = ((ThemedActivityCallbacks) activity).getStore();
        }
        if (factory == null) {
            factory = activity.getDefaultViewModelProviderFactory();
        }
        // The provider uses the activity's ViewModelStore, so a factory builds an instance only on
        // the first request for a class; later calls get that same instance, whichever factory is
        // passed.
        return new ViewModelProvider(activity, factory).get(cls);
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        return get(cls);
    }

    public <T extends ViewModel> T viewModel(Class<T> cls) {
        return get(cls);
    }

    public <T extends ViewModel> T locate(Class<T> cls) {
        return get(cls);
    }
}
