/*
 * A MutableLiveData whose setValue raises a pending flag that the first wrapped observer to run
 * clears, so each value reaches one observer once and a later re-observe receives nothing.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {

	private val pending: AtomicBoolean = AtomicBoolean()

	// Each value set is delivered only once
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		super.observe(owner) {
			if (pending.compareAndSet(true, false)) {
				observer.onChanged(it)
			}
		}
	}

	override fun setValue(value: T?) {
		pending.set(true)
		super.setValue(value)
	}

	/**
	 * Notifies observers with a null value.
	 */
	fun sendSignal() {
		value = null
	}

	fun call() = sendSignal()
}
