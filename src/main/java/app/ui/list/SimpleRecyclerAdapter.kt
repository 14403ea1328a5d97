/*
 * MultiType ItemViewBinder without data binding. It inflates layoutId into a SimpleViewHolder for
 * each row and passes each holder and item to onBind, which must look up and fill the row's views
 * itself.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder as ItemBinder

/**
 * 指定したレイアウトファイルを使ってリストを表示するアダプター
 *
 * @param layoutId リスト要素の表示に用いるlayoutのリソースID
 * @param onBind アイテムにデータをバインドする関数
 */
class SimpleRecyclerAdapter<T>(
    @LayoutRes private val layoutId: Int,
    private val onBind: (RecyclerView.ViewHolder, T) -> Unit
) : ItemBinder<T, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, item: T) {
        onBind(vh, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SimpleViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent.
        return SimpleViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
