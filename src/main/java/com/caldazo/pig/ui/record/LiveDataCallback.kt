package com.caldazo.pig.ui.record

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.list.ErrorState
import app.list.Empty
import app.list.SuccessFlag

// Completion and error callback for the record view model; caseId selects what is posted to liveData.
@Suppress("UNCHECKED_CAST")
class LiveDataCallback(liveData: MutableLiveData<*>, @JvmField val caseId: Int) :
    Consumer<Any>, Action {

    @JvmField
    val liveData: MutableLiveData<Any?> = liveData as MutableLiveData<Any?>

    /**
     * Odd ids post false. All other ids post an ErrorState with the error's message, or "unknown
     * error" when it has none. The cast assumes the value is a Throwable.
     */
    override fun accept(throwable: Any) {
        when (caseId) {
            1, 3, 5, 7, 9, 21 -> liveData.setValue(false)
            else -> liveData.setValue(ErrorState<Boolean>((throwable as Throwable).message ?: "unknown error"))
        }
    }

    /**
     * Even ids post true. Other ids post SuccessFlag(true), because result is never null here, so
     * Empty is never posted.
     */
    override fun run() {
        when (caseId) {
            0, 2, 4, 6, 8, 20 -> liveData.setValue(true)
            else -> {
                val result: Boolean? = true
                liveData.setValue(if (result == null) Empty<Boolean>() else SuccessFlag(result))
            }
        }
    }
}
