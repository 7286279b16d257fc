/*
 * Turns the end of an RxJava write into a LiveData value, serving as both the completion Action
 * and the error Consumer. The listed kinds post SuccessFlag or ErrorState, and any other kind
 * posts a bare true or false.
 */
package com.caldazo.pig.ui.assets

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.list.Empty
import app.list.ErrorState
import app.list.SuccessFlag

/**
 * Completion and error callback that writes the outcome into [liveData].
 * [kind] selects whether a plain Boolean or a wrapped state is set.
 */
class LiveDataResultHandler : Action, Consumer<Throwable?> {
    val liveData: MutableLiveData<Any?>
    val kind: Int

    constructor(liveData: MutableLiveData<*>, kind: Int) {
        // The cast lets one handler fill both Boolean and State LiveData, so the caller must pick
        // a kind whose payload matches the LiveData's real type.
        @Suppress("UNCHECKED_CAST")
        this.liveData = liveData as MutableLiveData<Any?>
        this.kind = kind
    }

    override fun accept(t: Throwable?) {
        when (kind) {
            // Values are set directly rather than posted, so callbacks must arrive on the main
            // thread.
            7, 9, 13, 17, 19, 23, 25 -> liveData.value = ErrorState<Boolean>(t!!.message ?: "unknown error")
            15 -> {
                t!!.printStackTrace()
                liveData.value = ErrorState<Boolean>(t.message ?: "unknown error")
            }
            else -> liveData.value = false
        }
    }

    override fun run() {
        when (kind) {
            6, 8, 12, 14, 16, 18, 22, 24 -> {
                val boolean: Boolean? = true
                liveData.value = if (boolean == null) Empty<Boolean>() else SuccessFlag(boolean)
            }
            else -> liveData.value = true
        }
    }

}
