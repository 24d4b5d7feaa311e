package viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * The screens' `by viewBinding(XBinding::inflate)` and `by viewBinding(XBinding::bind)` delegates:
 * the binding is made on first use, from the screen's layout inflater or from the fragment's view.
 * An activity's binding is its content view (most screens set none of their own). A fragment's binding is that of
 * its current view: once the view is destroyed and made again (back from the back stack), so is the binding.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }

@JvmName("inflateBinding")
fun <T : ViewBinding> Fragment.viewBinding(inflate: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> {
    var binding: T? = null
    viewLifecycleOwnerLiveData.observeForever { if (it == null) binding = null }
    return ReadOnlyProperty { _, _ -> binding ?: inflate(layoutInflater).also { binding = it } }
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
    var binding: T? = null
    return ReadOnlyProperty { _, _ -> binding?.takeIf { view == null || it.root === view } ?: bind(requireView()).also { binding = it } }
}
