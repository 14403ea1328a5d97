/*
 * Holds a category tab's data binding so a RecyclerView adapter can reach it.
 */
package app.menu

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategoryItemBinding

class CategoryTabViewHolder(binding: CategoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val binding = binding
}
