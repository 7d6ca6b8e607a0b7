package com.privovio.cunstomgroup.recyclerview.edit.group

import com.privovio.cunstomgroup.recyclerview.DragSortCallback
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle

/** 拖曳排序群組。 */
class EditGroupItemTouchHelperCallback(
    dragDirs: Int,
    swipeDirs: Int,
    adapter: EditGroupAdapter,
    editGroupCellStyle: EditCustomGroupGroupCellStyle
) : DragSortCallback(dragDirs, swipeDirs, adapter, editGroupCellStyle.backgroundColor, editGroupCellStyle.divideLineColor)
