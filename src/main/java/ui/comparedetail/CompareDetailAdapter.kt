/*
 * Turns specification groups into a flat list of group headers, parameter subtitles and value
 * rows, and shows that list in a RecyclerView through ListAdapter. The full list stays in items.
 * Every change to the list, to the collapsed group ids or to the expanded flag goes through
 * submitItems, which submits a filtered copy and then pushes the collapsed ids to attached group
 * holders. Value rows share one view pool and a weak set of bound holders, so onMove can reorder
 * value columns in the data and in every live row at once.
 */
package ui.comparedetail

import app.compare.holders.CompareValuesViewHolder as ValuesViewHolder
import app.compare.holders.ExpandableViewHolder as GroupViewHolder
import app.compare.holders.TouchableTextViewHolder as SubTitleViewHolder
import io.reactivex.subjects.BehaviorSubject
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gesture.OnItemMoveListener
import app.gesture.ScrollGestureHandler
import app.gesture.SyncScrollHelper
import app.ui.extensions.replaceAll
import app.ui.extensions.swap
import app.ui.extensions.toggle
import java.util.Collections
import java.util.WeakHashMap
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.CompareDetailSpecificationGroup
import ui.comparedetail.CompareDetailAdapter.Item.Group
import ui.comparedetail.CompareDetailAdapter.Item.SubTitle
import ui.comparedetail.CompareDetailAdapter.Item.Values

/**
 * @param onCollapsedGroupsCountChange called when a group is collapsed or expanded.
 * Parameter tells if all groups are collapsed
 * @param onViewCacheChange called when count of cached values views changes. Parameters are view type and its new size
 */
class CompareDetailAdapter(
    private val syncScrollHelper: SyncScrollHelper,
    private val scrollGestureRecognizer: ScrollGestureHandler,
    private val collapsedSpecificationsIds: MutableList<String> = mutableListOf(),
    private var onCollapsedGroupsCountChange: ((Boolean) -> Unit)? = null,
    private var onViewCacheChange: ((Int, Int) -> Unit)? = null
) : ListAdapter<CompareDetailAdapter.Item, RecyclerView.ViewHolder>(diffCallback), OnItemMoveListener {

    /**
     * Unfiltered source list; the adapter's current list is always derived from it by submitItems.
     */
    private val items: MutableList<Item> = mutableListOf()
    /**
     * When true, submitItems also drops rows whose values are all identical.
     */
    private var expanded: Boolean = false

    // Shared between all values view holders, since all values rows show the same count of values
    private val viewPool by lazy { RecyclerView.RecycledViewPool() }
    /**
     * Weak keys let holders that are garbage-collected drop out without an explicit remove;
     * entries are added on bind and removed on recycle.
     */
    private val holders: MutableSet<ValuesViewHolder?> by lazy {
        Collections.newSetFromMap(WeakHashMap<ValuesViewHolder?, Boolean>())
    }
    /**
     * Replays the last emitted collapsed-id list to each group holder that subscribes on attach.
     */
    private val changes = BehaviorSubject.create<List<String>>()


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? GroupViewHolder)?.run {
            onAttached(changes)
        }
    }

    /**
     * Removes value rows whose values are all equal, their subtitles, and any group left with no
     * subtitle. For example, Values("g", "p", ["a", "a"]) has a set of size 1, so it and SubTitle
     * p go; if g had only p, Group g goes too. An empty values list gives a set of size 0 and is
     * kept.
     */
    private fun filterCollapsed(list: List<Item>): List<Item> {
        val values = list.asSequence()
            .mapNotNull { it as? Values }
            .filter { it.values.toSet().size == 1 }
            .toList()

        // List minus collection removes every occurrence of each matching element, so equal
        // duplicates are dropped too.
        val paramsToRemove = list - values

        val subTitles = values.map { it.paramId }

        val filteredParams = paramsToRemove
            .asSequence()
            .mapNotNull { it as? SubTitle }
            .filter { it.id in subTitles }
            .toList()

        val groupsToRemove = paramsToRemove - filteredParams

        // Group ids that still have at least one subtitle after the removals above.
        val groups = groupsToRemove
            .asSequence()
            .mapNotNull { (it as? SubTitle)?.groupId }

        // Groups whose id has no remaining subtitle; these are the empty groups removed in the
        // return.
        val filteredGroups = groupsToRemove
            .asSequence()
            .mapNotNull { it as? Group }
            .filter { it.id !in groups }
            .toList()

        return groupsToRemove - filteredGroups
    }


    override fun getItemViewType(position: Int): Int = getItem(position).viewType()

    private fun Item.viewType(): Int = when (this) {
        is Group -> TYPE_GROUP
        is SubTitle -> TYPE_SUBTITLE
        is Values -> TYPE_VALUE
    }

    /**
     * Pairs with onAttached above so a group holder only listens to changes while it is on screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is GroupViewHolder) {
            holder.onDetached()
        }
    }

    /**
     * Each branch safe-casts the item. If the item does not match the holder type, nothing is
     * bound and no error is raised.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is GroupViewHolder -> {
                val item = getItem(position) as? Group
                item?.run {
                    viewHolder.id = id
                    viewHolder.setTitle(name)
                    viewHolder.clickAction = { onGroupClicked(id) }
                }
            }
            is ValuesViewHolder -> {
                val item = getItem(position) as? Values
                item?.run {
                    // Registers the holder so onMove can forward column swaps to it.
                    holders += viewHolder
                    viewHolder.setValues(values)
                }
            }
            is SubTitleViewHolder -> {
                val item = getItem(position) as? SubTitle
                item?.run {
                    viewHolder.setDescription(name)
                }
            }
            else -> throw IllegalArgumentException("Unknown holder type $viewHolder")
        }
    }

    /**
     * Toggles the group's collapsed state and reports whether the collapsed count now equals the
     * number of groups. With 3 groups and 3 collapsed ids, the listener receives true.
     */
    private fun onGroupClicked(groupId: String) {
        collapsedSpecificationsIds.toggle(groupId)
        onCollapsedGroupsCountChange?.invoke(collapsedSpecificationsIds.size == groups(items).size)
        submitItems(items, expanded)
    }

    fun setOnCollapsedGroupsCountChange(listener: ((Boolean) -> Unit)?) {
        onCollapsedGroupsCountChange = listener
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ValuesViewHolder) {
            holders -= holder
        }
    }

    /**
     * View types come from getItemViewType, so each type here must match Item.viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_GROUP -> {
                val view = layoutInflater.inflate(R.layout.item_compare_detail_group, parent, false)
                GroupViewHolder(view)
            }
            TYPE_SUBTITLE -> {
                val view =
                    layoutInflater.inflate(R.layout.item_compare_detail_subtitle, parent, false)
                SubTitleViewHolder(view, scrollGestureRecognizer)
            }
            TYPE_VALUE -> {
                val view = layoutInflater.inflate(R.layout.item_compare_detail_value, parent, false)
                ValuesViewHolder(view, viewPool, syncScrollHelper)
            }
            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }


    private fun groups(list: List<Item>) = list.filter { it is Group }

    /**
     * Reports the number of value rows to the cache listener before the list is replaced and
     * resubmitted.
     */
    fun setSpecifications(specificationGroups: List<CompareDetailSpecificationGroup>) {
        val items = specificationGroups.toItems()
        onViewCacheChange?.invoke(TYPE_VALUE, items.asSequence().filterIsInstance<Values>().count())
        this@CompareDetailAdapter.items.replaceAll(items)
        submitItems(items, expanded)
    }

    /**
     * Emits, for each group, its Group header followed by a SubTitle and a Values row for each
     * param. Both rows carry the group id so that filtering can match them.
     */
    private fun List<CompareDetailSpecificationGroup>.toItems(): MutableList<Item> {
        val specifications = mutableListOf<Item>()
        this.forEach {
            val items = mutableListOf<Item>()
            items += Group(it.groupId, it.groupName)
            it.params.forEach { item ->
                items += SubTitle(it.groupId, item.paramId, item.paramName)
                items += Values(it.groupId, item.paramId, item.values.toMutableList())
            }
            specifications += items
        }
        return specifications
    }

    /**
     * The filter runs before visibleItems, so rows with identical values stay hidden even inside
     * expanded groups. The subject emits after submitList has been called.
     */
    private fun submitItems(items: List<Item>, hideSingleValue: Boolean) {
        submitList(
            if (hideSingleValue) {
                filterCollapsed(items).visibleItems()
            } else items.visibleItems()
        )
        changes.onNext(collapsedSpecificationsIds)
    }

    /**
     * Hides subtitles of collapsed groups and their matching value rows. Group headers always
     * stay, so a collapsed group can be clicked open again.
     */
    private fun List<Item>.visibleItems(): List<Item> {
        val hiddenTitles = asSequence()
            .mapNotNull { it as? SubTitle }
            .filter { it.groupId in collapsedSpecificationsIds }
            .toList()

        val hiddenSubTitleIds = hiddenTitles
            .asSequence()
            .map { it.id }
            .toList()

        val hiddenValues = asSequence()
            .mapNotNull { it as? Values }
            .filter { it.groupId in collapsedSpecificationsIds && it.paramId in hiddenSubTitleIds }
            .toList()
        return this - hiddenTitles - hiddenValues
    }

    /**
     * Stores the flag so that later submits from clicks or collapse changes keep the same
     * filtering.
     */
    fun setAllExpanded(expanded: Boolean) {
        this.expanded = expanded
        submitItems(items, expanded)
    }

    fun setOnViewCacheChange(listener: ((Int, Int) -> Unit)?) {
        onViewCacheChange = listener
    }

    /**
     * Swaps positions in the Values objects shared with the submitted list, then forwards the swap
     * to every live holder. The map step runs for each holder before fold combines the results, so
     * all holders are called. The result is true only if each one returns true; cleared weak
     * entries count as true.
     */
    override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
        items.filterIsInstance<Values>()
            .forEach {
                it.values.swap(fromPosition, toPosition)
            }
        return holders
            .asSequence()
            .map {
                it?.onMove(fromPosition, toPosition) ?: true
            }
            .fold(true) { acc, b ->
                acc && b
            }
    }

    /**
     * Replaces the collapsed set with either no ids or all group ids, then resubmits.
     * onCollapsedGroupsCountChange is not invoked here.
     */
    fun setAllCollapsed(collapsed: Boolean) {
        collapsedSpecificationsIds.clear()
        if (collapsed) {
            collapsedSpecificationsIds.addAll(items.asSequence().mapNotNull { it as? Group }
                .map { it.id }.toList())
        }
        submitItems(items, expanded)
    }


    companion object {
        /**
         * Both checks use data-class equality, so a row whose fields change is treated as a
         * removed item plus a new one rather than as an update.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
                areItemsTheSame(oldItem, newItem)
        }
    }

    sealed class Item {

        data class Group(val id: String, val name: String) : Item()
        data class SubTitle(val groupId: String, val id: String, val name: String) :
            Item()

        /**
         * Values is mutable, so onMove reorders it in place without creating new items.
         */
        data class Values(val groupId: String, val paramId: String, val values: MutableList<String>) :
            Item()
    }

}


/**
 * Used as RecyclerView view types and passed to onViewCacheChange as the view-type argument.
 */
private const val TYPE_SUBTITLE = 1
private const val TYPE_VALUE = 2
private const val TYPE_GROUP = 0
