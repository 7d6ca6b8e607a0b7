/*
 * Factories for the edit page's analytics events; each call returns a new event with a fixed name.
 */
package com.privovio.cunstomgroup.logevent.edit

import com.privovio.cunstomgroup.model.analytics.CustomGroupEvent

/** 編輯自選股頁的事件。 */
object EditCustomGroup {
    fun clickAddGroup() = CustomGroupEvent("CustomGroup_Edit_AddGroup_clicked")
    fun clickAddStock() = CustomGroupEvent("CustomGroup_Edit_AddStock_clicked")
    fun clickMoveStock() = CustomGroupEvent("CustomGroup_Edit_MoveStock_clicked")
}
