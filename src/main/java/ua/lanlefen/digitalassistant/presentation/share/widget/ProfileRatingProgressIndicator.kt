/*
 * Shows a rating progress bar with category badges placed above its section markers, built on an
 * inflated SectionHorizontalProgressIndicator and a badge container. The progress and max
 * properties pass straight through to the inner indicator, and setProgressAndCategories is the
 * entry point that fills the indicator's sections and the category list together. Badges are
 * rebuilt from the category list in a posted renderCategories call, since badge positions come
 * from getPointForProgress, which reads bounds the indicator computes while drawing. The category
 * list survives recreation through this view's own saved state, and a restore reposts the badge
 * rendering.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes

import app.ui.extensions.formatMoney

import kotlinx.parcelize.Parcelize

import ua.lanlefen.digitalassistant.R

class ProfileRatingProgressIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Source for badge rendering and for saved state; replaced as a whole on each
     * setProgressAndCategories call.
     */
    private val categories: MutableList<Category> = mutableListOf()

    var progress: Int
        get() = findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.progress
        set(value) {
            findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.progress = value
        }

    /**
     * Reads back the indicator's stored maximum, which includes its selection radius, so setting
     * 100 with a radius of 8 reads back 108.
     */
    var max: Int
        get() = findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.maxProgress
        set(value) {
            findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.maxProgress = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_profile_rating_progress_indicator, this, true)
    }

    fun setProgressAndCategories(
        progress: Int,
        max: Int,
        vararg categories: Category
    ) {
        // The progress is clamped to the current maximum, so the maximum goes first.
        this.max = max
        this.progress = progress
        this.categories.clear()
        this.categories += categories

        // Old sections are dropped first because addSections only appends.
        findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.sections.clear()
        findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!
            .addSections(categories.map { it.price }.toList())
        // Badge positions depend on the indicator's drawn bounds, so they are placed after layout.
        findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.post { renderCategories() }
    }

    private fun renderCategories(categories: List<Category> = this.categories) {
        // Clearing first keeps repeated renders from stacking duplicate badges.
        findViewCached<FrameLayout>(R.id.badgesContainer)!!.removeAllViews()
        categories.forEach { category ->
            val badge = LayoutInflater.from(context)
                .inflate(
                    R.layout.particle_profile_category_progress_badge,
                    findViewCached<FrameLayout>(R.id.badgesContainer),
                    false
                )
            badge.findViewById<TextView>(R.id.badgeTitle).text = category.title
            // Numeric subtitles are shown formatted as money, and any text that does not parse as
            // a float is shown unchanged.
            badge.findViewById<TextView>(R.id.badgeSubTitle).text = category.subTitle.toString()
                .toFloatOrNull()?.formatMoney()
                ?: category.subTitle
            // Measured with no limits so that measuredWidth holds the badge's natural width for
            // the offset below.
            badge.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
            // The divisor picks the anchor: CENTER centres the badge on the marker, END puts its
            // right edge on it. With a marker at x 150 and a badge 80 wide, CENTER gives a left
            // margin of 110 and END gives 70.
            val (shiftMultiplier, titleGravity) = when (category.titleAlignment) {
                TitleAlignment.CENTER -> (2f) to Gravity.CENTER_HORIZONTAL
                TitleAlignment.END -> (1f) to Gravity.END
            }
            val point = findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!
                .getPointForProgress(category.price)
            (badge.layoutParams as FrameLayout.LayoutParams).leftMargin =
                (point.x - (badge.measuredWidth / shiftMultiplier)).toInt()
            (badge.findViewById<TextView>(R.id.badgeSubTitle).layoutParams as LinearLayout.LayoutParams).gravity =
                titleGravity
            findViewCached<FrameLayout>(R.id.badgesContainer)!!.addView(badge)
        }
    }

    /**
     * Stores only the categories and the parent state; the inner indicator keeps its own progress,
     * maximum and sections in its own saved state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().also {
            it.putParcelable("ua.lanlefen.digitalassistant.bundles.root", super.onSaveInstanceState())
            it.putParcelableArray(
                "ua.lanlefen.digitalassistant.bundles.categories",
                categories.toTypedArray()
            )
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        // The parent state is unwrapped from the bundle, matching how onSaveInstanceState wrapped
        // it.
        super.onRestoreInstanceState(state.getParcelable("ua.lanlefen.digitalassistant.bundles.root"))
        categories.addAll(
            state.getParcelableArray("ua.lanlefen.digitalassistant.bundles.categories")
                ?.toList() as? List<Category>
                ?: emptyList()
        )
        findViewCached<SectionHorizontalProgressIndicator>(R.id.sectionIndicator)!!.post { renderCategories() }
    }

    // Looks a view up once and keeps it for later calls.
    private fun <T : View> findViewCached(@IdRes id: Int): T? {
        return if (id in viewCache) {
            viewCache[id] as T
        } else {
            findViewById<T>(id)?.also { viewCache[id] = it }
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * One badge: price is both the marker position on the bar and the section value passed to the
     * indicator.
     */
    @Parcelize
    data class Category(
        val price: Int,
        val title: CharSequence,
        val subTitle: CharSequence,
        val titleAlignment: TitleAlignment
    ) : Parcelable

    enum class TitleAlignment {
        CENTER, END
    }
}
