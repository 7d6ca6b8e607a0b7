// Part of the forum SDK (com.privovio.forum.core) that the wrappers implement; the SDK hands in the
// implementations, so only the members the wrappers name are declared.
package com.privovio.forum.core.officials.entities

interface OfficialUser {
    fun id(): Long
    fun name(): String
    fun headImage(): String
    fun description(): String
}
