/*
 * Holds the group editor's rows, each with a status that picks one of two layouts. Rows call back
 * through IEditGroup to start, switch or end a rename; each call rewrites every row's status and
 * rebinds the whole list. Adding a group appends a placeholder row in AddingGroup status. Drag
 * steps reorder the local list, and when a drag ends with a change the full docNo order goes to
 * IUpdateGroup.sortGroup; onListChange replaces all rows.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.page.edit.IUpdateGroup
import com.privovio.cunstomgroup.recyclerview.DragSortAdapter
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle
import com.privovio.integration.databinding.LayoutEditGroupEditHolderBinding
import com.privovio.integration.databinding.LayoutEditGroupHolderBinding
import java.util.Collections

/** 群組列的狀態。 */
sealed class EditGroupStatus {
    /** 名稱、刪除、改名與拖曳鈕。 */
    object Normal : EditGroupStatus()

    /** 另一列正在改名：點改名就改成編輯這一列。 */
    object Edit : EditGroupStatus()

    /** 正在改名。 */
    object Editing : EditGroupStatus()

    /** 正在輸入新群組的名稱。 */
    object AddingGroup : EditGroupStatus()

    /** 新增群組時的其他列，只顯示名稱。 */
    object AddGroupOther : EditGroupStatus()
}

/** 一個群組列。 */
data class EditGroupEntry(
    val docNo: String,
    val name: String,
    val status: EditGroupStatus = EditGroupStatus.Normal
)

/** 列要求改變編輯狀態。 */
interface IEditGroup {
    fun startEdit(position: Int)
    fun changeEdit(position: Int)
    fun endEdit(position: Int, name: String)
}

/**
 * 編輯群組的清單：一般列與編輯中的列用不同的版面；改名、新增與排序交給 [iUpdateGroup]。
 */
@SuppressLint("NotifyDataSetChanged")
class EditGroupAdapter(
    private val groupList: MutableList<EditGroupEntry>,
    private val iUpdateGroup: IUpdateGroup,
    private val editGroupCellStyle: EditCustomGroupGroupCellStyle
) : RecyclerView.Adapter<EditGroupViewHolder>(), IEditGroup, DragSortAdapter {

    /**
     * Set by any drag step and cleared once reported, so a drag that ends where it started sends
     * nothing.
     */
    private var isMoved = false

    fun onListChange(list: List<EditGroupEntry>) {
        groupList.clear()
        groupList.addAll(list)
        notifyDataSetChanged()
    }

    /** 在最後加一列輸入新群組的名稱 (預設「自選群組N」)，其他列暫停編輯。 */
    fun onGroupAdd() {
        // Allows one new-group row at a time; a second tap while one exists does nothing.
        if (groupList.any { it.status == EditGroupStatus.AddingGroup }) return
        setStatus { EditGroupStatus.AddGroupOther }
        // The docNo is empty because the group does not exist yet. The count is read before the
        // add, so with three groups the default name ends in 4.
        groupList.add(EditGroupEntry("", "自選群組${groupList.size + 1}", EditGroupStatus.AddingGroup))
        notifyDataSetChanged()
    }

    override fun startEdit(position: Int) {
        // Every row leaves Normal, so all rows use the edit layout while one is being renamed.
        setStatus { index -> if (index == position) EditGroupStatus.Editing else EditGroupStatus.Edit }
        notifyDataSetChanged()
    }

    override fun changeEdit(position: Int) = startEdit(position)

    /** 新群組的列先拿掉 (群組由伺服器建立後隨清單回來)；改名的列先換上新名稱。 */
    override fun endEdit(position: Int, name: String) {
        // Ignores a position that no longer exists in the list.
        val entry = groupList.getOrNull(position) ?: return
        if (entry.status == EditGroupStatus.AddingGroup) {
            groupList.removeAt(position)
        } else if (name.isNotBlank()) {
            // Reached only for a non-blank name; a blank one keeps the old name, though the row
            // still leaves editing.
            groupList[position] = entry.copy(name = name)
        }
        // Runs after any removal, so only the remaining rows are reset; AddGroupOther rows return
        // to Normal as well.
        setStatus { EditGroupStatus.Normal }
        notifyDataSetChanged()
    }

    override fun onItemMove(from: Int, to: Int) {
        // A swap equals a move only for adjacent positions. Example: if ItemTouchHelper reports
        // (0,1) and then (1,2) while A of A, B, C is dragged down, the list becomes B, C, A.
        Collections.swap(groupList, from, to)
        isMoved = true
        notifyItemMoved(from, to)
    }

    override fun onDragEnd() {
        if (!isMoved) return
        isMoved = false
        // In the example above this sends the docNos in the order B, C, A.
        iUpdateGroup.sortGroup(groupList.map { it.docNo })
        // Rebinds the rows, whose click listeners hold the positions they were bound at.
        notifyDataSetChanged()
    }

    private fun setStatus(status: (Int) -> EditGroupStatus) {
        // Entries are immutable, so each row is replaced by a copy whose status is computed from
        // its index.
        groupList.forEachIndexed { index, entry -> groupList[index] = entry.copy(status = status(index)) }
    }

    override fun getItemViewType(position: Int): Int =
        if (groupList[position].status == EditGroupStatus.Normal) VIEW_TYPE_NORMAL else VIEW_TYPE_EDIT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == VIEW_TYPE_NORMAL) {
            LayoutEditGroupHolderBinding.inflate(inflater, parent, false).root
        } else {
            LayoutEditGroupEditHolderBinding.inflate(inflater, parent, false).root
        }
        // Holders get this adapter as their IEditGroup, so their status requests come back here.
        return EditGroupViewHolder(view, iUpdateGroup, this)
    }

    override fun onBindViewHolder(holder: EditGroupViewHolder, position: Int) {
        holder.onBind(position, groupList[position], editGroupCellStyle)
    }

    override fun getItemCount(): Int = groupList.size

    private companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_EDIT = 1
    }
}
