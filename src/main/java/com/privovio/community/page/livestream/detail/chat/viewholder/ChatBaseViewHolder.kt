/*
 * Lets the adapter treat every chat row alike, pushing each ShowMessage into whichever subclass
 * holds it via onBind.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.variable.livestream.ShowMessage

abstract class ChatBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onBind(data: ShowMessage)
}
