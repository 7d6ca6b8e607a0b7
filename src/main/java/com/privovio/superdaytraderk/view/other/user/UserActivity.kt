/*
 * Draws the user page in Compose from UserViewModel's userDataFlow. It keeps the editing state in
 * remembered values: the typed name, edit mode, message visibility and message content. Tapping
 * the name copies it into the field and turns on edit mode. Save hands changeName and the field to
 * its handler, and each result event sets the message and shows it. While the message is shown, a
 * callback that leaves edit mode is passed on. Tapping the avatar starts two activities in turn:
 * an image picker, then ChangeProfilePictureActivity, whose resulting path goes to changeAvatar.
 * Logout calls the view model and then returns to the login page.
 */
package com.privovio.superdaytraderk.view.other.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.backToLoginPage
import com.privovio.superdaytraderk.stuff.glide.DayTradeKImage
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.forum.getPickImageIntent
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 用戶頁：頭像、暱稱（可修改）、帳號與登出。
 */
class UserActivity : BaseActivity() {

    companion object {
        /**
         * Separate codes let onActivityResult tell the crop screen's result from the picker's.
         */
        private const val REQUEST_CODE_CHANGE_PROFILE_PICTURE = 7311
        private const val REQUEST_CODE_PICK_PROFILE_PICTURE = 7312

        fun createIntent(context: Context): Intent = Intent(context, UserActivity::class.java)

        /**
         * 設定目前輸入的暱稱
         */
        fun setEditUserNickNameValue(value: MutableState<String>, nickName: String) {
            // Used both for typed text and for filling the field with the current name when
            // editing starts.
            value.value = nickName
        }
    }

    private val viewModel: UserViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Read as state, so the name, account and avatar redraw whenever the flow emits.
            val userData = viewModel.userDataFlow.collectAsState().value
            // remember keeps these values only for this composition, so a recreation such as a
            // rotation resets them.
            val nameState = remember { mutableStateOf("") }
            val isEditing = remember { mutableStateOf(false) }
            val isMsgVisible = remember { mutableStateOf(false) }
            // Each name-change event replaces this value right before the message is made visible.
            val editMessage = remember { mutableStateOf(EditMessage(R.drawable.ic_edit_name_success, "")) }

            // Keyed on Unit, so a single collector runs for as long as this content stays
            // composed.
            LaunchedEffect(Unit) {
                viewModel.changeNameEventFlow.collect { event ->
                    editMessage.value = when (event) {
                        UserViewModel.ChangeNameEvent.Success -> EditMessage(R.drawable.ic_edit_name_success, "暱稱修改成功")
                        UserViewModel.ChangeNameEvent.IllegalName -> EditMessage(R.drawable.ic_edit_name_fail, "暱稱含有不適當的字詞或不符合規則")
                        UserViewModel.ChangeNameEvent.Fail -> EditMessage(R.drawable.ic_edit_name_fail, "暱稱修改失敗，請稍後再試")
                    }
                    setEditNickNameMsgVisible(isMsgVisible, true)
                }
            }
            // Runs again each time visibility flips. While it is true, hideEditNickNameMsg gets a
            // callback that leaves edit mode. A flip to false cancels that run.
            LaunchedEffect(isMsgVisible.value) {
                if (isMsgVisible.value) hideEditNickNameMsg(isMsgVisible) { isEditing.value = false }
            }

            // The page's words in the app's title colour on its dark ground (Compose's default is black).
            CompositionLocalProvider(LocalContentColor provides colorResource(R.color.title)) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The painter falls back to the bundled avatar until the network image has loaded.
                Image(
                    painter = avatarPainter(userData.avatarImage),
                    contentDescription = "avatar",
                    modifier = Modifier
                        .size(80.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(onClick = UserAvatarImageChangeAction {
                            // The gallery's picture goes to the crop screen (onActivityResult).
                            startActivityForResult(getPickImageIntent(), REQUEST_CODE_PICK_PROFILE_PICTURE)
                        })
                )
                // Edit mode shows the field with save and cancel buttons; otherwise the name text,
                // which starts editing on tap.
                if (isEditing.value) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        BasicTextField(
                            value = nameState.value,
                            onValueChange = { setEditUserNickNameValue(nameState, it) },
                            singleLine = true,
                            textStyle = TextStyle(color = colorResource(R.color.title)),
                            modifier = Modifier.weight(1f),
                            decorationBox = EditNickNameRowContent(this, nameState)
                        )
                        // The handler is built from changeName and nameState. The outcome arrives
                        // later as a changeNameEventFlow event collected above, not here.
                        Button(onClick = EditNickNameSaveAction(viewModel::changeName, nameState)) { Text("儲存") }
                        // Cancel only leaves edit mode. The typed text stays in nameState until
                        // the next tap on the name overwrites it.
                        Button(onClick = EditNickNameCancelAction { isEditing.value = false }) { Text("取消") }
                    }
                } else {
                    Text(
                        text = userData.name,
                        modifier = Modifier.clickable {
                            // Fills the field with the current name before showing it, so editing
                            // does not start from an empty field.
                            setEditUserNickNameValue(nameState, userData.name)
                            isEditing.value = true
                        }
                    )
                }
                Text(text = userData.account)
                // The message body gets the same edit-mode callback, so it can also end editing.
                AnimatedVisibility(visible = isMsgVisible.value) {
                    EditNickNameMsgBody(editMessage.value, isMsgVisible) { isEditing.value = false }
                }
                // logout runs before backToLoginPage, so the view model is told before the page is
                // left.
                Button(onClick = LogoutButtonAction {
                    viewModel.logout()
                    backToLoginPage()
                }) { Text("登出") }
            }
            }
        }
    }

    /** The avatar at [image] (its address) once Glide has it, else the bundled one. */
    @Composable
    private fun avatarPainter(image: String): Painter {
        // Keyed on image, so a new address resets this to null and the bundled avatar shows until
        // the new bitmap arrives.
        val loaded = remember(image) { mutableStateOf<Painter?>(null) }
        LaunchedEffect(image) {
            // A blank address skips loading and keeps the bundled avatar.
            if (image.isNotBlank()) DayTradeKImage.getBitmap(this@UserActivity, image, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Setting the state redraws the Image with the loaded bitmap.
                    loaded.value = BitmapPainter(resource.asImageBitmap())
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // A cleared bitmap must not be drawn any more, so the painter falls back to
                    // the bundled avatar.
                    loaded.value = null
                }
            })
        }
        return loaded.value ?: painterResource(id = R.drawable.ic_avatar)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // First step: the picked image's URI string goes to the crop screen. A cancelled pick or
        // missing data does nothing.
        if (requestCode == REQUEST_CODE_PICK_PROFILE_PICTURE && resultCode == RESULT_OK) {
            data?.dataString?.let {
                startActivityForResult(ChangeProfilePictureActivity.createIntent(this, it), REQUEST_CODE_CHANGE_PROFILE_PICTURE)
            }
        }
        // Second step: the crop screen's new image path, when present, is sent to changeAvatar.
        if (requestCode == REQUEST_CODE_CHANGE_PROFILE_PICTURE && resultCode == RESULT_OK && data != null) {
            ChangeProfilePictureActivity.getNewImagePath(data)?.let(viewModel::changeAvatar)
        }
    }
}
