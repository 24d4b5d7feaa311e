/*
 * Turns a collection of strings into a popup menu whose item ids are their iteration indexes, so
 * the callback gets the picked position, and highlights the entry matching selectedItem; also
 * shows short toasts.
 */
package app.ui

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.R

/**
 * Extension function to show PopupMenu; the selected item is highlighted
 */
fun Context.showPopupMenu(
    values: Collection<String>,
    anchor: View,
    gravity: Int = Gravity.CENTER,
    selectedItem: String? = null,
    onItemSelected: (Int) -> Unit
) {
    val popup = PopupMenu(this, anchor, gravity)
    
    // Id and order both come from the index: for values ["A", "B"], tapping "B" passes 1 to
    // onItemSelected.
    values.forEachIndexed { index, item ->
        val menuItem = popup.menu.add(0, index, index, item)
        
        // Every entry equal to selectedItem is coloured, so duplicates all highlight; a null
        // selectedItem highlights none.
        if (item == selectedItem) {
            val spannableTitle = SpannableString(item)
            val color = ContextCompat.getColor(this, R.color.accent)
            spannableTitle.setSpan(
                ForegroundColorSpan(color),
                0,
                spannableTitle.length,
                0
            )
            menuItem.title = spannableTitle
        }
    }
    
    popup.setOnMenuItemClickListener { menuItem ->
        onItemSelected(menuItem.itemId)
        // Returning true marks the click as handled.
        true
    }
    popup.show()
}

/**
 * Extension function to show Toast message
 */
fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
