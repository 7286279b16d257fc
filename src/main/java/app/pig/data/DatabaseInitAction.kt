/*
 * Wraps one seeding call in an RxJava Action. It chooses between two repository methods by the
 * kind given at construction, so 1 or any other non-zero kind seeds record types.
 */
package app.pig.data

import io.reactivex.functions.Action

/**
 * First-run seeding as an Rx action: kind 0 inserts the default assets, any other kind the default
 * record types. Both skip a table that already has rows.
 */
class DatabaseInitAction(private val repository: LedgerRepositoryImpl, private val kind: Int) : Action {
    override fun run() {
        if (kind == 0) {
            repository.insertDefaultAssets()
        } else {
            repository.insertDefaultRecordTypes()
        }
    }
}
