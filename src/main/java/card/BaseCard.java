package card;

import android.view.View;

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
        bind(item);
    }

    public final void performUnbind() {
        unbind();
    }

    protected abstract void bind(ListItem item);

    protected void unbind() {
    }
}
