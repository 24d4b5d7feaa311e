/*
 * Exposes the main screen's bottom tab bar, end-side drawer and animation overlay as simple calls,
 * looking each view up by id from the root on every call instead of caching it. Tab taps flow out
 * as NavigationItem values through one lazily built observable. Badge counts and tab selection
 * flow in through a fixed position 0 to 4 per item, and that order has to match the bar's own
 * order. setAnimation first sets up the overlay for the given type, then loads the matching raw
 * Lottie resource, shows the container and plays it.
 */
package app.mainscreen

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import app.ui.state.StatusViewController as BaseViewHolder
import app.ui.extensions.AnimatorCallbacks
import app.ui.extensions.setBackgroundColorRes
import com.jakewharton.rxbinding3.material.itemSelections
import io.reactivex.Observable
import navigation.NavigationItem
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.BadgeBottomNavigationView
import ua.lanlefen.domain.models.AnimationType
import views.ViewIds

/**
 * Wraps the main screen root. The status overlays (progress, blocking progress, no internet) are
 * looked up in it by BaseViewHolder.
 */
class MainScreenHolder(private val rootView: ViewGroup) : BaseViewHolder(rootView) {

    /**
     * Built on first access and the same Observable is returned afterwards. A menu id outside the
     * five mapped ones throws inside map, which RxJava turns into an onError that ends the stream
     * for that subscriber.
     */
    val navigationSelectedObservable: Observable<NavigationItem> by lazy {
        rootView.findViewById<BadgeBottomNavigationView>(ViewIds.mainNavigationView).itemSelections()
            .map {
                when (it.itemId) {
                    R.id.itemSearch -> NavigationItem.START
                    R.id.itemCompare -> NavigationItem.COMPARE
                    R.id.itemBasket -> NavigationItem.BASKET
                    R.id.itemClient -> NavigationItem.CLIENT
                    R.id.itemCabinet -> NavigationItem.CABINET
                    else -> throw IllegalArgumentException("Unknown navigation item")
                }
            }
    }

    // When flag is false the drawer is locked closed, otherwise it is unlocked.
    fun setFilterEnabled(flag: Boolean) {
        // A closed lock only stops the user from swiping the drawer open. setDrawerOpen(true) can
        // still open it from code.
        rootView.findViewById<DrawerLayout>(ViewIds.drawerLayout)
            .setDrawerLockMode(
                if (!flag) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED,
                GravityCompat.END
            )
    }

    fun isDrawerOpen(): Boolean {
        return rootView.findViewById<DrawerLayout>(ViewIds.drawerLayout)
            .isDrawerOpen(GravityCompat.END)
    }

    /**
     * The position must match the bar's item order and the same mapping in selectTab, for example
     * BASKET gives 2. Because this when has no else branch, a new NavigationItem value will not
     * compile here until it is mapped.
     */
    fun setBadge(navigationItem: NavigationItem, count: Int) {
        val item = when (navigationItem) {
            NavigationItem.START -> 0
            NavigationItem.COMPARE -> 1
            NavigationItem.BASKET -> 2
            NavigationItem.CLIENT -> 3
            NavigationItem.CABINET -> 4
        }
        rootView.findViewById<BadgeBottomNavigationView>(ViewIds.mainNavigationView)
            .setBadgeCount(item, count)
    }

    /**
     * Works in two steps: the first when sets repeat count, end handling, label, tap handling and
     * backdrop per type, and the second loads the resource and starts playback.
     */
    fun setAnimation(animationType: AnimationType) {
        val container = rootView.findViewById<FrameLayout>(ViewIds.mainAnimationLayout)
        when (animationType) {
            AnimationType.ADD_PRODUCT_TO_BASKET,
            AnimationType.ADD_PRODUCT_TO_COMPARISON -> {
                container.findViewById<LottieAnimationView>(ViewIds.mainAnimationView).run {
                    // Plays once, so the animation really ends and the end action below hides the
                    // overlay by itself.
                    repeatCount = 0
                    val callbacks = AnimatorCallbacks()
                    callbacks.setEndAction { container.isVisible = false }
                    addAnimatorListener(callbacks)
                }
                container.findViewById<TextView>(ViewIds.mainAnimationTextView).isGone = true
                // Removes any tap-to-dismiss handler the tutorial set earlier on this same
                // container.
                container.setOnClickListener(null)
                container.setBackgroundColorRes(R.color.transparent)
            }

            AnimationType.BASKET_TUTORIAL -> {
                container.findViewById<LottieAnimationView>(ViewIds.mainAnimationView).run {
                    // Loops forever, so no natural end exists. The tutorial is dismissed only by
                    // the tap handler set a few lines below.
                    repeatCount = LottieDrawable.INFINITE
                    val callbacks = AnimatorCallbacks()
                    callbacks.setEndAction(null)
                    addAnimatorListener(callbacks)
                }
                container.findViewById<TextView>(ViewIds.mainAnimationTextView).isVisible = true
                container.setOnClickListener { container.isGone = true }
                container.setBackgroundColorRes(R.color.black_transparent_60)
            }
        }
        // The resource is chosen by an exhaustive when, so each AnimationType value needs a raw
        // file here.
        container.findViewById<LottieAnimationView>(ViewIds.mainAnimationView).run {
            val animationResource = when (animationType) {
                AnimationType.ADD_PRODUCT_TO_BASKET -> R.raw.lottie_add_product_to_basket
                AnimationType.ADD_PRODUCT_TO_COMPARISON -> R.raw.lottie_add_product_to_comparison
                AnimationType.BASKET_TUTORIAL -> R.raw.lottie_basket_tutorial
            }
            setAnimation(animationResource)
            // The container is made visible before playAnimation so the first frame is already on
            // screen.
            container.isVisible = true
            playAnimation()
        }
    }

    /**
     * Setting isVisible to false makes the bar GONE, so it takes no layout space.
     */
    fun setTabsVisible(flag: Boolean) {
        rootView.findViewById<BadgeBottomNavigationView>(ViewIds.mainNavigationView)
            .isVisible = flag
    }

    /**
     * Uses the same position mapping as setBadge, so both must change together if the bar's items
     * are reordered.
     */
    fun selectTab(navigationItem: NavigationItem) {
        val item = when (navigationItem) {
            NavigationItem.START -> 0
            NavigationItem.COMPARE -> 1
            NavigationItem.BASKET -> 2
            NavigationItem.CLIENT -> 3
            NavigationItem.CABINET -> 4
        }
        rootView.findViewById<BadgeBottomNavigationView>(ViewIds.mainNavigationView)
            .performItemClick(item)
    }

    fun setDrawerOpen(flag: Boolean) {
        rootView.findViewById<DrawerLayout>(ViewIds.drawerLayout).run {
            if (flag) {
                openDrawer(GravityCompat.END)
            } else {
                closeDrawer(GravityCompat.END)
            }
        }
    }

}
