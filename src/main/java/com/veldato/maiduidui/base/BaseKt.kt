/*
 * Two extensions collect a Flow in the owner's lifecycleScope and pass each value to a callback:
 * one collects once until that scope ends, the other restarts collection whenever the owner
 * reaches the given state.
 */
package com.veldato.maiduidui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

inline fun <T> Flow<T>.collectWith(
    lifecycleOwner: LifecycleOwner, crossinline collectBlock: (T) -> Unit
){
    // Keeps collecting even while the owner is stopped, until lifecycleScope is cancelled on
    // destroy.
    lifecycleOwner.lifecycleScope.launch {
        this@collectWith.collect {
            collectBlock(it)
        }
    }
}

inline fun <T> Flow<T>.repeatCollectWith(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline collectBlock: (T) -> Unit
){
    lifecycleOwner.lifecycleScope.launch {
        // Cancels the collect when the lifecycle falls below state and starts a fresh one on
        // return, so a cold Flow restarts from scratch.
        lifecycleOwner.repeatOnLifecycle(state) {
            this@repeatCollectWith.collect {
                collectBlock(it)
            }
        }
    }
}
