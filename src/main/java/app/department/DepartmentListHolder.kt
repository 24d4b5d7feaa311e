/*
 * Wraps the department RecyclerView: it configures the list once, owns its DepartmentAdapter and
 * forwards submitted lists to it. A click listener set inside the setup block is handed to the
 * adapter when the block returns.
 */
package app.department

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.state.StatusViewController
import bounce.RecyclerBounceHelper
import kotlinx.android.synthetic.main.fragment_department_choice.view.*
import ua.lanlefen.domain.models.network.Department

class DepartmentListHolder(rootView: View) : StatusViewController(rootView) {

    private val adapter = DepartmentAdapter()

    private var onDepartmentSelected: ((Department) -> Unit)? = null

    fun submitDepartments(departments: List<Department>) {
        adapter.submitList(departments)
    }

    fun setOnDepartmentClick(listener: ((Department) -> Unit)?) {
        onDepartmentSelected = listener
    }

    fun setup(init: DepartmentListHolder.() -> Unit): DepartmentListHolder {
        init(this)
        // Copied only here, so a listener set with setOnDepartmentClick after setup does not reach
        // the adapter.
        adapter.onItemClick = onDepartmentSelected
        return this
    }

    init {

        // Runs after the adapter property initializer above, because Kotlin initializes properties
        // and init blocks in textual order.
        rootView.departmentList.apply {

            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Qualified because inside apply the bare name resolves to the RecyclerView's own
            // adapter property.
            adapter = this@DepartmentListHolder.adapter

            RecyclerBounceHelper(this).attach()
        }
    }
}
