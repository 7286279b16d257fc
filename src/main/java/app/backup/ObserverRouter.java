/*
 * Lets one LiveData Observer class feed five ExportSettingHolder callbacks. The selector fixed at
 * construction decides which handler gets each value and what type the raw Object is cast to.
 */
package app.backup;

import androidx.lifecycle.Observer;

import java.util.List;

// Routes an observed value to the ExportSettingHolder handler chosen by selector.
public final class ObserverRouter implements Observer {
    public final int selector;
    public final ExportSettingHolder target;

    public ObserverRouter(ExportSettingHolder _target, int _selector) {
        this.selector = _selector;
        this.target = _target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Selectors 0, 1, 3 and the default expect a List, and 2 expects a Boolean. A value of
        // another type throws ClassCastException here, while null passes the casts unchanged.
        switch (this.selector) {
            case 0:
                ExportSettingHolder.onRecordsUpdated(this.target, (List) obj);
                return;
            case 1:
                ExportSettingHolder.onReimbursesUpdated(this.target, (List) obj);
                return;
            case 2:
                ExportSettingHolder.onExportResult(this.target, (Boolean) obj);
                return;
            case 3:
                ExportSettingHolder.onRecordsLoaded(this.target, (List) obj);
                return;
            default:
                ExportSettingHolder.onReimbursesLoaded(this.target, (List) obj);
                return;
        }
    }
}
