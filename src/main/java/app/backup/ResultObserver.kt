package app.backup

import androidx.lifecycle.Observer
import app.list.State

class ResultObserver(
        private val fragment: BackupFragment,
        private val type: Int
) : Observer<State<Boolean>> {
    override fun onChanged(result: State<Boolean>) {
        // Show the result only after a short delay so the loading state stays visible
        fragment.handler.postDelayed(ResultRunnable(type, fragment, result), 3000)
    }
}
