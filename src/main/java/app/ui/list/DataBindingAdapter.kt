/*
 * MultiType ItemViewBinder that gives each row a ViewDataBinding. A BindingDelegate creates the
 * binding and binds it. The factory-and-binder constructor wraps its lambdas in
 * FactoryBinderDelegate. The layoutId constructor builds that factory from BindingInflater and
 * defaults to a binder that does nothing.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.drakeet.multitype.ItemViewBinder as ItemBinder

/**
 * 指定したレイアウトファイルを使ってリストを表示するアダプター。データバインディング版
 *
 * @param delegate バインディングの生成とデータバインドを行うデリゲート
 */
class DataBindingAdapter<T, DB : ViewDataBinding>(
    private val delegate: BindingDelegate<T, DB>
) : ItemBinder<T, BindingViewHolder<DB>>() {

    /**
     * ファクトリー関数、バインダー関数を利用して初期化する
     *
     * @param factory リサイクラービューに表示するViewDataBindingのファクトリー関数
     * @param binder アイテムにデータをバインドする関数
     */
    constructor(
        factory: (LayoutInflater, ViewGroup) -> DB,
        binder: DB.(item: T, position: Int) -> Unit
    ) : this(
        delegate = FactoryBinderDelegate(
            factory = factory,
            binder = binder
        )
    )

    /**
     * レイアウトIDとバインダーを利用して初期化する
     *
     * @param layoutId リスト要素の表示に用いるlayoutのリソースID
     * @param binder アイテムにデータをバインドする関数
     */
    constructor(
        @LayoutRes layoutId: Int,
        binder: DB.(item: T, position: Int) -> Unit = NoOpBinder
    ) : this(
        factory = BindingInflater(layoutId),
        binder = binder
    )

    /**
     * The item variable is set before the delegate's binder runs and
     * binding.executePendingBindings() is called after both, so the binder sees the new item and
     * its position.
     */
    override fun onBindViewHolder(vh: BindingViewHolder<DB>, item: T) {
        val binding = vh.binding
        // ViewDataBinding.setVariable returns false and sets nothing when the layout has no
        // variable with this id.
        binding.setVariable(6, item)
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update is pending,
        // so binders must tolerate -1.
        delegate.bind(binding, item, vh.adapterPosition)
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<DB> {
        val viewDataBinding = delegate.createBinding(inflater, parent)
        return BindingViewHolder(viewDataBinding)
    }

    companion object {
        /**
         * Its receiver is ViewDataBinding and its item is Any?, so it can stand in for a binder of
         * any DB and T.
         */
        private val NoOpBinder: ViewDataBinding.(Any?, Int) -> Unit = { _, _ -> }
    }

    private class BindingInflater<DB : ViewDataBinding>(
        @LayoutRes private val layoutId: Int
    ) : (LayoutInflater, ViewGroup) -> DB {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): DB {
            // attachToParent is false because RecyclerView attaches the row itself.
            return DataBindingUtil.inflate(inflater, layoutId, parent, false)
        }
    }

    /**
     * Separates creating a row's binding from filling it with an item. DataBindingAdapter calls
     * createBinding once per view holder and bind on every rebind.
     */
    interface BindingDelegate<T, DB : ViewDataBinding> {
        fun createBinding(inflater: LayoutInflater, parent: ViewGroup): DB
        fun bind(dataBinding: DB, item: T, position: Int)
    }
}
