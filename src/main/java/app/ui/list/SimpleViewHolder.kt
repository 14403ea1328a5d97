/*
 * Plain ViewHolder for a row view inflated by SimpleRecyclerAdapter.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
