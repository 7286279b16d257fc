/*
 * A card is attached once to a row root and then rebound for each item. attach fills the view and
 * host fields. performBind drops the observers of the previous bind before calling the subclass's
 * bind. observeUntilRebind registers an observer together with the step that removes it.
 */
package card;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;

/**
 * One part of a list row or screen section: it is given the row's root view when added to a
 * GroupPresenter and binds each ListItem shown there.
 */
public abstract class BaseCard {
    /** The root view of the group the card is in; {@link #itemView} is the same view. */
    public View view;
    public View itemView;
    public View container;
    /** The card's host, under each name the cards use. */
    public FragmentHost host;
    public FragmentHost pContext;
    public FragmentHost callbacks;
    public FragmentHost provider;
    public FragmentHost presenter;
    private final List<Runnable> rebindRemovals = new ArrayList<>();

    /**
     * Must run before performBind, because view and host are null until then; every alias field
     * gets the same root or the same new FragmentHost.
     */
    public final void attach(View root) {
        view = root;
        itemView = root;
        container = root;
        host = new FragmentHost(root.getContext());
        pContext = host;
        callbacks = host;
        provider = host;
        presenter = host;
    }

    public final void performBind(ListItem item) {
        // The removals run before bind, so the observers added by this bind are not removed by it.
        for (Runnable removal : rebindRemovals) {
            removal.run();
        }
        rebindRemovals.clear();
        bind(item);
    }

    /**
     * Observes data for the item of this bind only: the card's next bind removes the observer, so
     * a recycled card does not keep observers of the items it showed before.
     */
    protected final <T> void observeUntilRebind(LiveData<T> data, LifecycleOwner owner, Observer<? super T> observer) {
        data.observe(owner, observer);
        rebindRemovals.add(() -> data.removeObserver(observer));
    }

    public final void performUnbind() {
        // Only calls unbind; observers from the last bind stay until the next performBind or until
        // their owner is destroyed.
        unbind();
    }

    protected abstract void bind(ListItem item);

    protected void unbind() {
    }
}
