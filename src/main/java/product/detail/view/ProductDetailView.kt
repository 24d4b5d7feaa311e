/*
 * Binds a product's title, prices and preorder state onto a detail screen and relays clicks from
 * its toolbar, basket, compare, secondary and preorder controls to handlers stored as nullable
 * lambdas. Callers set those handlers and pageChangeListener inside the configure block, which
 * runs before any click wiring, then call bind whenever a Product arrives. Every setter looks its
 * view up by id through rootViewGroup on each call rather than holding references. Basket and
 * compare clicks put their control into a loading state, which the caller ends with
 * setBasketLoading(false) or setCompareChecked.
 */
package product.detail.view

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import android.widget.Toolbar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.productdetail.ProductDetailPagerAdapter
import app.gesture.XorKey
import app.gesture.xorWithKey
import app.ui.extensions.PageChangeListener
import app.ui.extensions.formatShortMoneyRes
import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible
import app.ui.state.StatusViewController as BaseViewHolder
import res.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.isAvailableForPreorder
import ua.lanlefen.domain.models.network.withDiscount

/**
 * rootViewGroup must contain every ViewIds view used below, because each lookup result is used
 * directly.
 */
class ProductDetailView(
  private val rootViewGroup: ViewGroup,
  fragmentManager: FragmentManager
) : BaseViewHolder(rootViewGroup) {

  /**
   * Must be assigned inside the configure block, since configure reads it right after init()
   * returns and removePageChangeListener reads it too; reading it unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var pageChangeListener: PageChangeListener

  /**
   * Handlers stay null until their setters run; the wired listeners call them with ?.invoke, so a
   * click with no handler does nothing.
   */
  private var navigationClickListener: (() -> Unit)? = null
  private var preorderClickListener: (() -> Unit)? = null
  private var secondaryClickListener: (() -> Unit)? = null
  private var basketToggleListener: ((Boolean) -> Unit)? = null
  private var compareToggleListener: ((Boolean) -> Unit)? = null
  var compareListener: ((ProductDetailPagerAdapter.Tab) -> Unit)? = null
    private set
  private var preorderAvailable = false
  private val context: Context by lazy {
    rootViewGroup.context
  }

  private val adapter: ProductDetailPagerAdapter by lazy {
    ProductDetailPagerAdapter(
      fragmentManager,
      context
    )
  }

  /**
   * Preorder button and basket toggle swap places: true shows the preorder button and hides the
   * toggle but keeps its space (INVISIBLE), false removes the preorder button from layout (GONE)
   * and shows the toggle.
   */
  fun setPreorderAvailable(value: Boolean) {
    preorderAvailable = value
    rootViewGroup.findViewById<AppCompatImageButton>(ViewIds.basketPreorderButton).visibility = if (value) View.VISIBLE else View.GONE
    rootViewGroup.findViewById<ToggleButton>(ViewIds.basketToggleButton).visibility = if (value) View.INVISIBLE else View.VISIBLE
  }

  /**
   * Progress bar and basket toggle share one slot, and whichever is hidden uses INVISIBLE so the
   * layout does not shift.
   */
  fun setBasketLoading(value: Boolean) {
    rootViewGroup.findViewById<ProgressBar>(ViewIds.basketProgressBar).visibility = if (value) View.VISIBLE else View.INVISIBLE
    rootViewGroup.findViewById<ToggleButton>(ViewIds.basketToggleButton).visibility = if (value) View.INVISIBLE else View.VISIBLE
  }

  /**
   * Null, empty or whitespace-only text hides the view with GONE; the three price setters below
   * follow the same rule.
   */
  fun setBonusInfo(value: CharSequence?) {
    rootViewGroup.findViewById<TextView>(ViewIds.bonusInfoTextView).text = value
    rootViewGroup.findViewById<TextView>(ViewIds.bonusInfoTextView).visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  fun setDiscountedPrice(value: CharSequence?) {
    rootViewGroup.findViewById<TextView>(ViewIds.discountedPriceTextView).text = value
    rootViewGroup.findViewById<TextView>(ViewIds.discountedPriceTextView).visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  fun setLoyaltyPrice(value: CharSequence?) {
    rootViewGroup.findViewById<TextView>(ViewIds.loyaltyPriceTextView).text = value
    rootViewGroup.findViewById<TextView>(ViewIds.loyaltyPriceTextView).visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  fun setPriceText(value: CharSequence?) {
    rootViewGroup.findViewById<TextView>(ViewIds.priceTextView).text = value
    rootViewGroup.findViewById<TextView>(ViewIds.priceTextView).visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
  }

  /**
   * Runs the caller's block with this view as receiver, then wires every control; the listeners
   * read the handler fields at click time, so handlers replaced later still take effect.
   */
  fun configure(init: ProductDetailView.() -> Unit) = this.apply {
    init()

    rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { navigationClickListener?.invoke() }
    // Shows the progress bar before notifying, and passes isChecked, which ToggleButton has
    // already flipped by the time its click listener runs.
    rootViewGroup.findViewById<ToggleButton>(ViewIds.basketToggleButton).setOnClickListener {
      setBasketLoading(true)
      basketToggleListener?.invoke(rootViewGroup.findViewById<ToggleButton>(ViewIds.basketToggleButton).isChecked)
    }
    rootViewGroup.findViewById<ToggleButton>(ViewIds.compareToggleButton).setOnClickListener {
      showCompareLoading()
      compareToggleListener?.invoke(rootViewGroup.findViewById<ToggleButton>(ViewIds.compareToggleButton).isChecked)
    }
    rootViewGroup.findViewById<ImageButton>(ViewIds.secondaryButton).setOnClickListener { secondaryClickListener?.invoke() }
    rootViewGroup.findViewById<AppCompatImageButton>(ViewIds.basketPreorderButton).setOnClickListener { preorderClickListener?.invoke() }
    rootViewGroup.findViewById<ViewPager>(ViewIds.detailViewPager).addOnPageChangeListener(pageChangeListener)
    // Swallows clicks on this view
    rootViewGroup.findViewById<View>(ViewIds.clickInterceptView).setOnClickListener {}
  }

  /**
   * Ends the loading state begun by showCompareLoading: applies the checked state, shows the
   * toggle again and hides its progress bar.
   */
  fun setCompareChecked(value: Boolean) {
    rootViewGroup.findViewById<ToggleButton>(ViewIds.compareToggleButton).isChecked = value
    rootViewGroup.findViewById<ToggleButton>(ViewIds.compareToggleButton).apply {
      setVisible()
    }
    rootViewGroup.findViewById<ProgressBar>(ViewIds.comparisonProgressBar).apply {
      this.setInvisible()
    }
  }

  /**
   * A true flag removes the pager with GONE and disables the tabs, and a null flag gets the same
   * treatment.
   */
  override fun setProgressVisible(visible: Boolean?) {
    super.setProgressVisible(visible)
    // Pager and tabs are active only when the flag is explicitly false
    rootViewGroup.findViewById<ViewPager>(ViewIds.detailViewPager).visibility = if (visible == false) View.VISIBLE else View.GONE
    rootViewGroup.findViewById<TabLayout>(ViewIds.detailTabLayout).isEnabled = visible == false
  }

  fun setAppBarExpanded(value: Boolean) {
    rootViewGroup.findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(value, true)
  }

  fun setBasketEnabled(value: Boolean) {
    rootViewGroup.findViewById<ToggleButton>(ViewIds.basketToggleButton).isEnabled = value
  }

  fun setTitle(value: CharSequence?) {
    rootViewGroup.findViewById<TextView>(ViewIds.titleTextView).text = value
  }

  fun setNavigationClickListener(value: (() -> Unit)?) {
    navigationClickListener = value
  }

  fun setBasketChecked(value: Boolean) {
    rootViewGroup.findViewById<ToggleButton>(ViewIds.basketToggleButton).isChecked = value
  }

  fun setBasketToggleListener(value: ((Boolean) -> Unit)?) {
    basketToggleListener = value
  }

  fun setCompareToggleListener(value: ((Boolean) -> Unit)?) {
    compareToggleListener = value
  }

  fun setPreorderClickListener(value: (() -> Unit)?) {
    preorderClickListener = value
  }

  fun setSecondaryClickListener(value: (() -> Unit)?) {
    secondaryClickListener = value
  }

  init {
    // The limit equals the page count, so every page of ProductDetailPagerAdapter stays alive while the user
    // switches tabs. This first access also creates the lazy adapter during construction.
    rootViewGroup.findViewById<ViewPager>(ViewIds.detailViewPager).offscreenPageLimit = adapter.count
    rootViewGroup.findViewById<ViewPager>(ViewIds.detailViewPager).adapter = adapter
    rootViewGroup.findViewById<TabLayout>(ViewIds.detailTabLayout).setupWithViewPager(rootViewGroup.findViewById<ViewPager>(ViewIds.detailViewPager))
    // The bitwise or adds strike-through while keeping the existing paint flags, so priceTextView
    // shows the full price crossed out beside the discounted one.
    rootViewGroup.findViewById<TextView>(ViewIds.priceTextView).paintFlags = rootViewGroup.findViewById<TextView>(ViewIds.priceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
  }

  private fun showCompareLoading() {
    rootViewGroup.findViewById<ToggleButton>(ViewIds.compareToggleButton).setInvisible()
    rootViewGroup.findViewById<ProgressBar>(ViewIds.comparisonProgressBar).setVisible()
  }

  /**
   * Each value comes from data.prices; when prices is null every let yields null, so the
   * discounted, loyalty, full-price and bonus views all go GONE. Example: prices present but
   * withDiscount() false makes takeIf return null, hiding the struck-through price while the
   * discounted price still shows.
   */
  fun bind(data: Product, userLogin: String) {
    setTitle(data.name)

    setDiscountedPrice(data.prices?.let { it.discountPrice.formatShortMoneyRes(rootViewGroup.resources) })
    // The loyalty text is whatever xorWithKey returns for userLogin and the discount price, and it
    // is not passed through formatShortMoneyRes like the other prices.
    setLoyaltyPrice(data.prices?.let { XorKey.xorWithKey(userLogin, it.discountPrice) })
    setPriceText(data.prices?.let { it.price.formatShortMoneyRes(rootViewGroup.resources)?.takeIf { data.withDiscount() } })
    setBonusInfo(
      data.prices?.let {
        // The arguments go in the order bonus, present, discount, so the format string's
        // placeholders must follow that order.
        context.getString(
          R.string.product_detail_label_bps_format,
          it.bonus,
          it.present,
          it.discount
        )
      }
    )

    setPreorderAvailable(data.isAvailableForPreorder)
  }

  /**
   * Removes the same instance configure added; if pageChangeListener is reassigned first, the
   * earlier listener stays attached to the pager.
   */
  fun removePageChangeListener() {
    rootViewGroup.findViewById<ViewPager>(ViewIds.detailViewPager).removeOnPageChangeListener(pageChangeListener)
  }
}
