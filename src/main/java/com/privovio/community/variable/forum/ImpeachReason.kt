/*
 * Report reasons, each paired with its Chinese display message.
 */
package com.privovio.community.variable.forum

/**
 * 檢舉原因
 */
enum class ImpeachReason(val message: String) {
    Spam("垃圾訊息或廣告"),
    Abuse("謾罵或人身攻擊"),
    Fraud("詐騙或不實資訊"),
    Other("其他")
}
