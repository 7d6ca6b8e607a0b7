/*
 * Callback for liking one reply shown on the post detail page.
 */
package com.privovio.community.model.postdetail

import com.privovio.community.variable.postdetail.Reply

interface IReplyView {
    fun clickLikeReply(reply: Reply)
}
