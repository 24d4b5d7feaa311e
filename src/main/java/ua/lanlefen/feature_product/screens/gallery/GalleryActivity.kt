/*
 * Shows a list of photo URLs in a swipeable pager, starting at a chosen index, with a title
 * counter for the current page. start() packs the URLs and the start index into one Parcelable
 * Args extra. onCreate unpacks it and picks the position, preferring one saved by an earlier
 * instance. setupViewPager then fills the adapter, hooks page changes and jumps to that position.
 * currentPosition is the shared state: page changes write it and the save callbacks store it so
 * the page survives recreation.
 */
package ua.lanlefen.feature_product.screens.gallery

import adapters.GalleryAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import viewbinding.viewBinding
import kotlin.properties.Delegates
import ua.lanlefen.feature_product.R
import databinding.PagerScreenBinding as ActivityGalleryBinding
import app.ui.addPageChangeListener as onPageSelected

class GalleryActivity : AppCompatActivity() {

    companion object {
        /**
         * The URL list and start index travel together in one Args extra, so they arrive as a pair
         * in onCreate.
         */
        fun start(
            context: Context,
            photosUrls: List<String>,
            startingPosition: Int
        ) {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putExtra(Extras.ARGS, Args(photosUrls, startingPosition))
            context.startActivity(intent)
        }
    }

    private val binding by viewBinding(ActivityGalleryBinding::inflate)

    private var adapter: GalleryAdapter? = null

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    private var currentPosition: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras?.get(Extras.ARGS) as Args
        // A saved position wins over the launch one: rotating while on page 3 reopens page 3, not
        // the starting page.
        currentPosition = savedInstanceState?.getInt(Extras.BUNDLE_CURRENT_POSITION)
            ?: args.startingPosition

        binding.toolbar.setNavigationOnClickListener { onBackClicked() }

        setupViewPager(binding, args.photosUrls, currentPosition)
    }

    private fun setupViewPager(binding: ActivityGalleryBinding, photosUrls: List<String>, position: Int) {
        adapter = GalleryAdapter().also { it.setItems(photosUrls) }
        binding.photosViewPager.adapter = adapter

        // Each page change both records the position for saving and refreshes the counter.
        binding.photosViewPager.onPageSelected({
            onPagePositionChanged(it)
            updateCounterText(binding, it, photosUrls.size)
        })
        // Jumps without animation, and the counter is then set directly so it is filled even if no
        // page-change callback arrives.
        binding.photosViewPager.setCurrentItem(position, false)
        updateCounterText(binding, position, photosUrls.size)
    }

    /**
     * Both overloads write the same key, so the position is stored whichever save path the
     * framework takes.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putInt(Extras.BUNDLE_CURRENT_POSITION, currentPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(Extras.BUNDLE_CURRENT_POSITION, currentPosition)
    }

    private fun onPagePositionChanged(position: Int) {
        this.currentPosition = position
    }

    private fun updateCounterText(binding: ActivityGalleryBinding, position: Int, imagesCount: Int) {
        // Pages are zero-based, so index 0 of 5 photos passes 1 and 5 to the counter string.
        binding.titleView.text = getString(R.string.gallery_counter, position + 1, imagesCount)
    }

    private fun onBackClicked() = finish()

    private object Extras {
        const val ARGS = ".extras.args"
        const val BUNDLE_CURRENT_POSITION = ".bundle.current_position"
    }

    /**
     * writeToParcel writes the list and then the int, and createFromParcel must read them back in
     * that same order.
     */
    private data class Args(val photosUrls: List<String>, val startingPosition: Int) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(photosUrls)
            parcel.writeInt(startingPosition)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                val photosUrls = parcel.createStringArrayList()
                val startingPosition = parcel.readInt()
                return Args(photosUrls, startingPosition)
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }
}
