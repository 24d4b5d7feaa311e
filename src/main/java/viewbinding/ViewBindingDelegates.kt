package viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The screens' `by viewBinding(XBinding::inflate)` and `by viewBinding(XBinding::bind)` delegates:
 * the binding is made on first use, from the screen's layout inflater or from the fragment's view.
 * An activity's binding is its content view (most screens set none of their own).
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }

@JvmName("inflateBinding")
fun <T : ViewBinding> Fragment.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(requireView()) }
