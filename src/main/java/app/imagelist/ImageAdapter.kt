/*
 * Displays a list of image URL strings in a RecyclerView, one row per string. ListAdapter compares
 * each submitted list with the previous one using diffCallback. onCreateViewHolder inflates a row
 * binding. onBindViewHolder passes the URL at that position to the holder, which loads it with
 * Picasso, scaled to fill the image view and centre-cropped, showing a placeholder until the image
 * arrives.
 */
package app.imagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.imageresources.ImagePlaceholder
import app.databinding.ImageItemBinding

class ImageAdapter : ListAdapter<String, ImageAdapter.ImageViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    class ImageViewHolder(
        private val binding: ImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            Picasso.get().load(url).fit().centerCrop().placeholder(ImagePlaceholder.placeholder).into(binding.imageView)
        }
    }

    private companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            // The URL string is its own identity, so two equal strings count as the same item and
            // contents match exactly when the strings are equal.
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = areItemsTheSame(oldItem, newItem)
        }
    }
}
