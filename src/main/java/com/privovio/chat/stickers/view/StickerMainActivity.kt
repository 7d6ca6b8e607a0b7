/*
 * Hosts the main sticker fragment under a toolbar whose back arrow triggers the normal back
 * handling. On create it inflates the view binding and installs the toolbar. It then either shows
 * a fragment already tagged StickerMain or adds a new one to the container.
 */
package com.privovio.chat.stickers.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.chat.stickers.view.main.StickerMainFragment
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatStickerActivityStickerMainBinding

class StickerMainActivity : AppCompatActivity() {

    private lateinit var binding: ChatStickerActivityStickerMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatStickerActivityStickerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.chatStickerMainToolbar)
        binding.chatStickerMainToolbar.setNavigationIcon(R.drawable.chat_sticker_icon_arrow_back)
        binding.chatStickerMainToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // After recreation, such as a rotation, the fragment manager restores the earlier
        // fragment, so looking it up by tag avoids stacking a second copy.
        val existFragment = supportFragmentManager.findFragmentByTag("StickerMain")
        if (existFragment != null) {
            supportFragmentManager.beginTransaction()
                .show(existFragment)
                .commit()
        }
        else {
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_sticker_main_fragmentContainerView, StickerMainFragment.newInstance(), "StickerMain")
                .commit()
        }
    }
}
