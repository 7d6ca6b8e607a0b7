/*
 * Shows a room's announcements in a list and lets the user remove one after confirming in a
 * dialog. Callers build the launch intent with createIntent, which packs the room id, a role name
 * and the announcements as extras. onCreate reads these extras back, wires the toolbar and list,
 * and then seeds the view model with the announcements. The view model publishes the list to show,
 * which the adapter receives through observation, and deletions also go through the view model.
 */
package com.privovio.chat.view.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.bumptech.glide.Glide
import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.chat.model.variable.ChatAnnouncement
import com.privovio.chat.view.announcement.data.ShowAnnouncement
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatActivityChatAnnouncementBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ChatAnnouncementActivity : AppCompatActivity() {

    private lateinit var binding: ChatActivityChatAnnouncementBinding
    private lateinit var adapter: ChatAnnouncementAdapter
    private var roomId: Long = 0
    private var role: Role = Role.VISIT

    /**
     * The parameter block runs only on first access, which happens in observeViewModel, so roomId
     * and role must already be read from the intent by then.
     */
    private val viewModel: ChatAnnouncementViewModel by viewModel {
        parametersOf(roomId, role)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityChatAnnouncementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // A missing role extra falls back to the USER role name, and a missing room id becomes
            // 0.
            val roleString = it.getStringExtra(KEY_ROLE) ?: Role.USER.definitionName
            role = Role.getRoleByName(roleString)
            roomId = it.getLongExtra(KEY_ROOM_ID, 0L)
        }

        //toolbar
        binding.toolbar.setNavigationIcon(R.drawable.chat_icon_back)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        //list
        initRecyclerView()
        // The observer is registered before setCurrent seeds the data, and the adapter must
        // already exist because the observer writes into it.
        observeViewModel()

        initViewSetting()
    }

    private fun initRecyclerView() {
        val showItemDecoration = ContextCompat.getDrawable(
                this,
                R.drawable.chat_shape_announcement_divider_background
        )
        // If the divider drawable cannot be resolved, the list simply has no dividers.
        if (showItemDecoration != null) {
            val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(showItemDecoration)
            binding.chatAnnouncementRecyclerView.addItemDecoration(itemDecoration)
        }
        adapter = ChatAnnouncementAdapter(Glide.with(this)).apply {
            setOnItemClickListener(object : AnnouncementOnClickListener {
                override fun onMenuClick(data: ShowAnnouncement) {
                    // Only the confirm button calls deleteAnnouncement, while the cancel button
                    // just dismisses the dialog.
                    AlertDialog.Builder(this@ChatAnnouncementActivity).setTitle(R.string.chat_cancel_announcement_action)
                            .setNegativeButton(R.string.chat_dialog_cancel) { dialog, which ->
                                //dismiss
                            }.setPositiveButton(R.string.chat_dialog_confirm) { dialog, which ->
                                viewModel.deleteAnnouncement(data)
                            }.show()
                }
            })
        }

        binding.chatAnnouncementRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.showAnnouncements.observe(this, Observer {
            adapter.submitList(it)
        })
    }

    private fun initViewSetting() {
        // Entries that are not ChatAnnouncement are dropped, and a missing extra yields an empty
        // list.
        val announcements =
                intent?.getParcelableArrayExtra(KEY_ANNOUNCEMENT)?.filterIsInstance<ChatAnnouncement>() ?: listOf()
        viewModel.setCurrent(announcements)
    }

    companion object {
        private const val KEY_ANNOUNCEMENT = "key_announcements"
        private const val KEY_ROLE = "key_role"
        private const val KEY_ROOM_ID = "key_room_id"

        fun createIntent(
                context: Context,
                roomId: Long,
                roleName: String,
                announcements: List<ChatAnnouncement>
        ): Intent {
            // The list is stored as an array because initViewSetting reads it back with
            // getParcelableArrayExtra.
            return Intent(
                    context,
                    ChatAnnouncementActivity::class.java
            ).putExtra(KEY_ROOM_ID, roomId)
                    .putExtra(KEY_ROLE, roleName)
                    .putExtra(KEY_ANNOUNCEMENT, announcements.toTypedArray())
        }
    }
}
