package com.privovio.cunstomgroup.recyclerview.edit.stocklist

import com.privovio.cunstomgroup.recyclerview.DragSortCallback
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupStockCellStyle

/** 拖曳排序一個群組的股票。 */
class EditStockListItemTouchHelperCallback(
    dragDirs: Int,
    swipeDirs: Int,
    adapter: EditStockListAdapter,
    cellStyle: EditCustomGroupStockCellStyle
) : DragSortCallback(dragDirs, swipeDirs, adapter, cellStyle.backgroundColor, cellStyle.divideLineColor)
