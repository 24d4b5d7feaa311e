/*
 * Lists the members of a substandard group and highlights the one currently selected. The adapter
 * holds the member list and the selection. Both setters redraw every row, and each bind compares
 * its member with the selection. A tap reports the member through onMemberSelected. Highlighting
 * changes only when the caller passes a member back to setSelectedMember.
 */
package substandard

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductMarkdownItemBinding
import app.ui.extensions.replaceAll
import ua.lanlefen.domain.models.network.Product

/**
 * Suppresses the lint warning for the full notifyDataSetChanged redraws used below.
 */
@SuppressLint("NotifyDataSetChanged")
class SubstandardMemberAdapter(
    private val onMemberSelected: (Product.SubstandardGroup.Member) -> Unit
) : RecyclerView.Adapter<SubstandardMemberAdapter.MemberViewHolder>() {
    private val members = mutableListOf<Product.SubstandardGroup.Member>()
    /**
     * Null means no row is highlighted.
     */
    private var selectedMember: Product.SubstandardGroup.Member? = null

    /**
     * The current selection is passed in so each row can work out its own highlight.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(
            members[position],
            selectedMember,
            onMemberSelected
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding =
            ProductMarkdownItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    override fun getItemCount(): Int = members.size

    class MemberViewHolder(
        private val binding: ProductMarkdownItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: Product.SubstandardGroup.Member,
            selection: Product.SubstandardGroup.Member?,
            onMemberSelected: (Product.SubstandardGroup.Member) -> Unit
        ) {

            binding.productTextView.text = data.itemFullName
            // Uses Member's equals, so any member equal to the selection is highlighted. When the
            // selection is null, no row matches.
            binding.productTextView.isSelected = data == selection

            binding.productTextView.setOnClickListener {
                onMemberSelected(data)
            }

        }

    }

    /**
     * Leaves selectedMember as it is, so a selection equal to one of the new members stays
     * highlighted.
     */
    fun submitMembers(data: List<Product.SubstandardGroup.Member>) {
        members.replaceAll(data)
        notifyDataSetChanged()
    }

    /**
     * All rows are redrawn because the position of the previously highlighted row is not tracked.
     */
    fun setSelectedMember(member: Product.SubstandardGroup.Member) {
        selectedMember = member
        notifyDataSetChanged()
    }

    fun getSelectedMember(): Product.SubstandardGroup.Member? = selectedMember
}
