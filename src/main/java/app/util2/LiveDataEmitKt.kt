package app.util2

import androidx.lifecycle.MutableLiveData

/**
 * Sets Unit, so every observer is told again that something changed.
 */
fun MutableLiveData<Unit>.emit() {
    value = Unit
}
