/*
 * Supplies a static row, inflated from the empty-reply layout, for the article list; the row shows
 * no item data, so bind leaves it untouched.
 */
package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.ViewGroup
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.inflate
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem

class EmptyReplyViewHolder(viewGroup: ViewGroup) : ArticleViewHolder(viewGroup.inflate(R.layout.item_empty_reply)) {
    override fun bind(articleItem: ArticleListItem) {
        // nothing
    }
}
