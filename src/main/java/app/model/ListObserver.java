/*
 * Routes values observed for a SubTypeFragment to one of three handlers chosen by the kind fixed
 * at construction; every branch casts the value to a List.
 */
package app.model;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;
    public final SubTypeFragment target;

    public ListObserver(SubTypeFragment _target, int _selector) {
        this.kind = _selector;
        this.target = _target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind 0 is records and 1 is reimburses; any other value means type sums.
        switch (this.kind) {
            case 0:
                SubTypeFragment.onRecordsChanged(this.target, (List) obj);
                return;
            case 1:
                SubTypeFragment.onReimbursesChanged(this.target, (List) obj);
                return;
            default:
                SubTypeFragment.onTypeSumsChanged(this.target, (List) obj);
                return;
        }
    }
}
