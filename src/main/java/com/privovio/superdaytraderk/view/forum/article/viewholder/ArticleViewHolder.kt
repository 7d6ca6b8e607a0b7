package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem

/**
 * 每一個文章Item的 ViewHolder 會用到的基底類別
 *
 */
abstract class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var articleEventListener: ArticleEventListener? = null

    /**
     * 在此進行綁定渲染內容
     */
    fun bind(articleItem: ArticleListItem, articleEventListener: ArticleEventListener?) {
        // The listener is set before the subclass bind, so events sent during binding reach the
        // new listener.
        this.articleEventListener = articleEventListener
        bind(articleItem)
    }

    /**
     * ViewHolder 事件監聽
     */
    interface ArticleEventListener {
        fun onEvent(event: ArticleEvent, position: Int)
    }

    /**
     * 列表回收時，釋放資源
     */
    fun recycle() {
        articleEventListener = null
    }

    /**
     * 將 [event] 往上一個 [ArticleEventListener] 傳遞，
     * 若 ViewHolder 使用 [androidx.recyclerview.widget.ConcatAdapter] 將其他 [RecyclerView.Adapter] 包裹時，
     * 要特別注意不能取 [RecyclerView.ViewHolder.getLayoutPosition]，應該取 [RecyclerView.ViewHolder.getBindingAdapterPosition]
     */
    fun sendArticleEvent(event: ArticleEvent) {
        // The position is NO_POSITION (-1) while the holder is unbound or an update is pending.
        // The adapter drops such events.
        articleEventListener?.onEvent(event, bindingAdapterPosition)
    }

    /**
     * 進行列表 ViewHolder 綁定
     */
    abstract fun bind(articleItem: ArticleListItem)
}
