/*
 * A stateless no-op Action; the private constructor makes ON_COMPLETE the only instance.
 */
package app.viewmodel

import io.reactivex.functions.Action

/**
 * Completion of a first-run seeding step. The defaults reach the screens through their LiveData
 * queries, so nothing is left to do here.
 */
class SeedingCompleteAction private constructor() : Action {
    override fun run() {
    }

    companion object {
        val ON_COMPLETE: SeedingCompleteAction = SeedingCompleteAction()
    }
}
