/*
 * Wraps the city RecyclerView and its adapter on top of the status controller base, so the
 * fragment can push lists and a click handler through one object. The constructor sets up the
 * RecyclerView with dividers, an item animator and keyboard hiding on scroll, and attaches the
 * adapter. setup then runs a configuration block and copies the chosen click handler into the
 * adapter.
 */
package app.citychoice

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import app.ids.ViewIds
import app.ui.extensions.hideKeyboardOnScroll
import ua.lanlefen.domain.models.network.AreaCity

class CityListSection(rootView: View) : BaseViewHolder(rootView) {

    /**
     * Held only until setup runs; after that the adapter keeps its own copy.
     */
    private var onItemClick: ((AreaCity) -> Unit)? = null

    private val adapter = CityChoiceAdapter()

    init {
        rootView.findViewById<RecyclerView>(ViewIds.cityChoiceRecyclerView).apply {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Qualified because inside apply a bare adapter would refer to the RecyclerView's own
            // property.
            adapter = this@CityListSection.adapter
            hideKeyboardOnScroll()
        }
    }

    fun submitCities(cities: List<AreaCity>) {

        // ListAdapter diffs the new list against the current one and updates only the rows that
        // differ.
        adapter.submitList(cities)
    }

    // Runs the configuration block, then hands the configured click handler to the adapter
    fun setup(init: CityListSection.() -> Unit): CityListSection {
        init()
        // Read once here, so calling setOnItemClick after setup does not reach the adapter.
        adapter.onItemClick = onItemClick
        return this
    }

    fun setOnItemClick(onItemClick: ((AreaCity) -> Unit)?) {
        this.onItemClick = onItemClick
    }
}
