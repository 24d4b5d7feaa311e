/*
 * Gets the fragment-scoped ViewModel of the given class; the factory builds one only when none
 * exists yet.
 */
package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

inline fun <T : ViewModel> Fragment.viewModelOf(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<T>
): T {
    return ViewModelProvider(this, factory).get(modelClass.java)
}
