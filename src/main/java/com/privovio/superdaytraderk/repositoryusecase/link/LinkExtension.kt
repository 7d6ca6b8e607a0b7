/*
 * Makes web URLs in a text clickable only when their host matches a whitelist entry; other URLs
 * stay plain text. setWhiteListLinkSpan linkifies the string and replaces each allowed URLSpan
 * with a LinkSpan. It removes every original span, then sets the text and installs a
 * LinkMovementMethod so taps reach the new spans.
 */
package com.privovio.superdaytraderk.repositoryusecase.link

import android.annotation.SuppressLint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

private val whiteList = listOf(
    "https://www.cmoney.tw/landing/supertrendk?",
    "https://superdaytraderk.page.link",
    "https://tw.stock.yahoo.com/news",
    "tw.mobi.yahoo.com",
    "https://www.moneydj.com/KMDJ/News",
    "https://news.cnyes.com/news", //鉅亨網
    "m.cnyes.com", //鉅亨網
    "https://udn.com/news", //聯合新聞網
    "https://bwnew.businessweekly.com.tw", //商業周刊
    "https://finance.technews.tw", //科技新報
    "https://www.chinatimes.com/realtimenews", //旺報
    "http://cmy.tw",//理周圖片
    "https://money.udn.com/money/cate/5590", //聯合穩定
    "https://ec.ltn.com.tw/",//自由娛樂
    "https://ralnebex.page.link/",//籌碼K
    "https://littleschool.page.link/",//小學堂
    "https://emagazine.page.link/",//電子雜誌
    "https://valuek.page.link/" //財務K線
)

@SuppressLint("ClickableViewAccessibility")
fun TextView.setWhiteListLinkSpan(content: String) {
    val spannable: Spannable =
        SpannableStringBuilder.valueOf(content)
    Linkify.addLinks(spannable, Linkify.WEB_URLS)
    // For each span, only an exact, case-insensitive host match counts. A subdomain of an entry's
    // host does not match, and a URL with no parsable host is treated as not whitelisted.
    for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        //如果是白名單
        val isWhiteList = urlSpan?.url?.let { Uri.parse(it) }?.host?.let { host ->
            whiteList.any { whiteListUrl ->
                whiteListUrl.whiteListHost()?.equals(host, ignoreCase = true) == true
            }
        } == true
        if (isWhiteList) {
            spannable.setSpan(
                LinkSpan(urlSpan.url),
                spannable.getSpanStart(urlSpan),
                spannable.getSpanEnd(urlSpan),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Runs for every span, so a URL that is not whitelisted loses its link and stays plain
        // text.
        spannable.removeSpan(urlSpan)
    }

    setText(spannable)
    addLinkMovementMethod()
}

/**
 * An entry containing "://" is reduced to its host, so the paths and query strings in the list
 * never narrow a match; an entry without a scheme is compared as written.
 */
private fun String.whiteListHost(): String? =
    if (contains("://")) Uri.parse(this).host else this

private fun TextView.addLinkMovementMethod() {
    val m = movementMethod
    // Keeps an existing LinkMovementMethod, and does nothing when linksClickable is false.
    if ((m == null || m !is LinkMovementMethod) && linksClickable) {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
