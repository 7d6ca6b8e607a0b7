/*
 * Shows the app's more page as a Compose screen: a top bar with a close button, the user's avatar,
 * name, account and permission state, a list of navigation entries, a row of recommended tools and
 * a version footer. onCreate collects three state flows from the Koin-provided OtherViewModel and
 * hands their current values to OtherActivityPage, which passes them down to smaller composables,
 * so any new value recomposes the page. The permission state reaches the screen only as text built
 * by checkAuthStatus. Taps leave the page through callbacks: finish for the close button,
 * UserActivity for the profile link, and navigateAnotherPage, which opens a URL in an outside
 * viewer, for the tool icons. onResume and onPause bracket the visible period with a start and an
 * end timed event and resume or pause the view model.
 */
package com.privovio.superdaytraderk.view.other

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthStatus
import com.privovio.superdaytraderk.repositoryusecase.auth.AuthType
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfile
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.glide.DayTradeKImage
import com.privovio.superdaytraderk.ui.theme.getColorUnselect
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.stock.k.CustomImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.privovio.superdaytraderk.view.other.user.UserActivity

/**
 * 更多頁
 */
class OtherActivity : BaseActivity() {

    /**
     * Koin's viewModel delegate resolves lazily on first access and returns a ViewModel kept
     * across configuration changes, so the flows collected in setContent survive rotation.
     */
    private val viewModel: OtherViewModel by viewModel()

    companion object {
        // Builds an explicit intent with no extras; onCreate reads no intent data, so nothing else
        // has to be put in it.
        fun createIntent(context: Context): Intent {
            return Intent(context, OtherActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState reads each flow's current value and subscribes to it, so a new
            // emission from userProfile, authStatus or isIabAvailable recomposes the page.
            val userProfile = viewModel.userProfile.collectAsState().value
            val authStatus = viewModel.authStatus.collectAsState().value
            val isIabAvailable = viewModel.isIabAvailable.collectAsState().value
            // The item list is rebuilt from isIabAvailable on every recomposition, so it follows
            // that flag as soon as it changes.
            val items = OtherItem.getItems(isIabAvailable)
            // Each callback is a lambda closing over the activity, so the page composables reach
            // the activity only through these; PerNavigationItem is the one place that passes
            // this@OtherActivity directly, to PerNavigationItemClick.
            OtherActivityPage(
                userProfileState = userProfile,
                authStatus = authStatus,
                otherItems = items,
                onBackButton = { finish() },
                onEnterUserPage = {
                    startActivity(UserActivity.createIntent(this@OtherActivity))
                },
                onToolIcon = { url -> navigateAnotherPage(url) }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The start event goes out before resume and the end event before pause, so each visible
        // period of this page gets one matching start and end for TimedEvent.MainPage.Other.
        viewModel.onAppEvent(TimedStartEvent(TimedEvent.MainPage.Other))
        viewModel.resume()
    }

    override fun onPause() {
        // The order mirrors onResume: here the event and pause come before super.onPause, whereas
        // onResume calls super first.
        viewModel.onAppEvent(TimedEndEvent(TimedEvent.MainPage.Other))
        viewModel.pause()
        super.onPause()
    }

    /**
     * 前往其它網頁
     *
     * @param url 網頁網址
     */
    fun navigateAnotherPage(url: String) {
        // Uri.parse does not validate the string; whatever arrives, here a ToolIconConstant value
        // from GoodTools, becomes the data of an implicit ACTION_VIEW intent, and the system
        // chooses the app that opens it.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * 檢查權限狀態
     *
     * @param authStatus 權限狀態物件
     * @return 使用者狀態資訊
     */
    private fun checkAuthStatus(authStatus: AuthStatus): String {
        // Maps each AuthStatus case to a label and an expiry string; the when has no else branch,
        // so a new AuthStatus subtype will not compile here until it gets its own case.
        val (name, expTime) = when (authStatus) {
            is AuthStatus.Pending -> "等待取得授權" to ""
            is AuthStatus.Loading -> "取得權限中" to ""
            is AuthStatus.Finish -> {
                // Only Finish carries a status object; its authType picks the label, and the Phone
                // and Pc types also show authExpTime, with a null expiry turned into an empty
                // string.
                when (authStatus.status.authType) {
                    AuthType.Free -> "一般版本" to ""
                    AuthType.Phone -> "手機專業版" to (authStatus.status.authExpTime ?: "")
                    AuthType.Pc -> "電腦專業版" to (authStatus.status.authExpTime ?: "")
                }
            }
            is AuthStatus.Error -> "取得權限錯誤" to ""
        }
        // Label and expiry are always joined by one space: a Phone status with expiry E yields the
        // label, a space and E, while Free, Pending, Loading and Error yield the label followed by
        // a trailing space.
        return "$name ${expTime.ifEmpty { "" }}"
    }

    @Composable
    private fun ToolBar(
        onBackButton: () -> Unit,
        backgroundColor: Color,
        contentColor: Color
    ) {
        // The title comes from the pageTitle_other string resource; colours arrive as parameters,
        // so the page and its preview draw the same bar.
        TopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.pageTitle_other),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Start
                )
            },
            navigationIcon = {
                IconButton(onClick = onBackButton) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "back button"
                    )
                }
            },
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }

    /**
     * Glide動態取得大頭貼
     *
     * @param url 大頭貼圖片網址
     * @return Glide取得的大頭貼物件
     */
    @Composable
    private fun getGlideImage(url: String): Painter {
        // The avatar drawable is both the first painter shown and the one restored when the loaded
        // bitmap is cleared.
        val errorPainter = painterResource(id = R.drawable.ic_avatar)
        val context = LocalContext.current
        // remember has no key, so this state survives a change of url and the previous picture
        // stays on screen until the new bitmap arrives.
        val glideTarget = remember {
            mutableStateOf(errorPainter)
        }
        // Keyed on url, the request starts once per distinct url instead of on every
        // recomposition, and is started again when the url changes.
        LaunchedEffect(url) {
        DayTradeKImage.getBitmap(
            context,
            url,
            object : CustomTarget<Bitmap>() {
                // Writing to the MutableState from the callback triggers recomposition, so the
                // caller redraws with the new BitmapPainter.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    glideTarget.value = BitmapPainter(resource.asImageBitmap())
                }

                // Once the target's resource is cleared the bitmap must no longer be drawn, so the
                // painter falls back to the avatar drawable.
                override fun onLoadCleared(placeholder: Drawable?) {
                    glideTarget.value = errorPainter
                }
            }
        )
        }
        // Returns the current value rather than the state; the caller reads it during composition
        // and is recomposed on each update.
        return glideTarget.value
    }

    /**
     * 動態大頭貼
     *
     * @param painter 大頭貼
     */
    @Composable
    private fun GlideAvatar(painter: Painter) {
        BoxWithConstraints {
            Image(
                painter = painter,
                contentDescription = "avatar image",
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(60.dp)
                    .clip(shape = CircleShape)
            )
        }
    }

    /**
     * 使用者訊息顯示
     *
     * @param userProfile 使用者訊息
     * @param authStatus 權限狀態文字
     * @param textColor 文字顏色
     * @param onEnterUserPage 前往個人資訊頁
     */
    @Composable
    private fun UserInformationArea(
        userProfile: UserProfile,
        authStatus: String,
        textColor: Color = Color.White,
        onEnterUserPage: () -> Unit
    ) {
        val textSize = 14.sp

        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.bg_secondary))
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            Row {
                // isNotBlank also sends an empty or whitespace-only url to the local drawable
                // branch, so the image loader is only called with a url that has visible
                // characters.
                if (userProfile.avatarImage.isNotBlank()) {
                    GlideAvatar(
                        painter = getGlideImage(url = userProfile.avatarImage)
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_avatar),
                        contentDescription = "avatar image",
                        modifier = Modifier
                            .padding(start = 24.dp)
                            .size(88.dp)
                            .clip(shape = CircleShape)
                    )
                }

                // The text column sits to the right of the avatar and is centred vertically
                // against it, whichever avatar size was drawn.
                Column(
                    modifier = Modifier
                        .padding(start = 30.dp)
                        .align(alignment = Alignment.CenterVertically)
                ) {
                    Row {
                        Text(text = "暱稱: ", color = textColor, fontSize = textSize)
                        Text(text = userProfile.name, color = textColor, fontSize = textSize)
                    }
                    Row {
                        Text(text = "帳號: ", color = textColor, fontSize = textSize)
                        Text(text = userProfile.showAccount, color = textColor, fontSize = textSize)
                    }
                    Row {
                        Text(text = "權限: ", color = textColor, fontSize = textSize)
                        // authStatus here is the already formatted label from checkAuthStatus, not
                        // the AuthStatus object.
                        Text(text = authStatus, color = textColor, fontSize = textSize)
                    }
                }
            }

            // Only this underlined text opens the user page; the rest of the area is not
            // clickable, and align(End) puts the link at the right edge of the outer column.
            Text(
                text = "進入個人頁",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clickable {
                        onEnterUserPage()
                    }
                    .align(alignment = Alignment.End),
                color = colorResource(id = R.color.colorSecondary),
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * 項目列表，可前往其它網頁或畫面
     *
     * @param otherItems 其它項目列表
     */
    @Composable
    private fun ListNavigationItems(otherItems: List<OtherItem>) {
        // LazyColumn composes rows only as they scroll into view; items is given no key, so rows
        // are tracked by their position in otherItems.
        LazyColumn {
            items(items = otherItems) { item ->
                PerNavigationItem(otherItem = item)
            }
        }
    }

    @Composable
    fun PerNavigationItem(otherItem: OtherItem) {
        // Padding comes before clickable, so the 12dp margin around each row lies outside its tap
        // area; the weight(1f) on the name text pushes the arrow to the right edge, and a 1dp
        // divider follows every row.
        Column(
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .clickable {
                            // Each OtherItem entry maps to its own destination in
                            // PerNavigationItemClick. A new entry needs a branch there so that its
                            // row does something when tapped.
                            PerNavigationItemClick(otherItem, this@OtherActivity).invoke()
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Image(
                            painter = painterResource(id = otherItem.icon),
                            contentDescription = "navigation item icon"
                        )
                        Text(
                            text = otherItem.displayName,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 14.dp)
                                .align(Alignment.CenterVertically),
                            color = Color.White,
                            fontSize = 16.sp
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_right_24dp),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                        )
                    }
                )

                Divider(
                    color = colorResource(id = R.color.bg_secondary),
                    thickness = 1.dp
                )
            }
        )
    }

    /**
     * 推薦好工具文案
     */
    @Composable
    private fun RecommendTools() {
        Text(
            text = "推薦好工具",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = colorResource(id = R.color.unselect),
            fontSize = 14.sp
        )
    }

    /**
     * 推薦好工具項目
     *
     * @param onToolIcon 選擇好工具項目觸發事件
     * @param textColor 文字顏色
     */
    @Composable
    private fun GoodTools(
        onToolIcon: (String) -> Unit,
        textColor: Color = Color.White
    ) {
        val textSize = 14.sp
        // SpaceAround spreads the four tools evenly across the width. Each Column is clickable as
        // a whole, so tapping either icon or caption sends that tool's ToolIconConstant to
        // onToolIcon, which the activity routes to navigateAnotherPage.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.clickable {
                    onToolIcon(
                        ToolIconConstant.chip_k
                    )
                }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_chip_k),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = "籌碼K線",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = textColor,
                    fontSize = textSize
                )
            }

            Column(
                modifier = Modifier.clickable {
                    onToolIcon(
                        ToolIconConstant.trend_k
                    )
                }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_trend_k),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = "起漲K線",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = textColor,
                    fontSize = textSize
                )
            }

            Column(
                modifier = Modifier.clickable {
                    onToolIcon(
                        ToolIconConstant.chip_k_lite
                    )
                }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_chip_k_lite),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = "大股東",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = textColor,
                    fontSize = textSize
                )
            }

            Column(
                modifier = Modifier.clickable {
                    onToolIcon(
                        ToolIconConstant.high_dividend
                    )
                }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_high_dividend),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = "股市殖利率",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = textColor,
                    fontSize = textSize
                )
            }
        }
    }

    /**
     * 版本資訊
     */
    @Composable
    private fun VersionArea() {
        // Footer with the logo drawn through CustomImage and one line of text in the unselect
        // colour, sized through getTextDp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomImage(
                R.drawable.logo,
                Modifier.padding(6.dp)
            )

            Spacer(modifier = Modifier.width(6.dp))

            // The footer text is a literal, so it only changes when this line is edited; nothing
            // reads it from the build.
            val content = "統編：80004909 版本: 1.4.0 (2023.05.19.17.07)"
            Text(
                text = content,
                modifier = Modifier.padding(6.dp),
                color = getColorUnselect(),
                fontSize = getTextDp(12)
            )
        }
    }

    /**
     * 個人頁顯示
     *
     * @param userProfileState 使用者個人訊息
     * @param authStatus 權限狀態
     * @param otherItems 其它項目列表
     * @param onBackButton 返回按鈕動作
     * @param onEnterUserPage 前往個人資訊頁
     * @param onToolIcon 選擇好工具項目觸發事件
     */
    @Composable
    private fun OtherActivityPage(
        userProfileState: UserProfile,
        authStatus: AuthStatus,
        otherItems: List<OtherItem>,
        onBackButton: () -> Unit,
        onEnterUserPage: () -> Unit,
        onToolIcon: (String) -> Unit
    ) {
        // Scaffold hands the content innerPadding for the top bar; applying it to the Column keeps
        // the user area from being drawn under the bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ToolBar(
                    onBackButton = onBackButton,
                    backgroundColor = colorResource(id = R.color.bg_secondary),
                    contentColor = colorResource(id = R.color.title)
                )
            },
            backgroundColor = colorResource(id = R.color.bg),
            content = { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding)) {
                    // checkAuthStatus runs on every recomposition, so the label always matches the
                    // authStatus value just collected.
                    UserInformationArea(
                        userProfile = userProfileState,
                        authStatus = checkAuthStatus(authStatus = authStatus),
                        textColor = colorResource(id = R.color.title),
                        onEnterUserPage = onEnterUserPage
                    )

                    // weight(1f) gives this block all height left once the user area and the
                    // footer are measured, which holds the version footer at the bottom of the
                    // screen.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        ListNavigationItems(otherItems = otherItems)
                        RecommendTools()
                        GoodTools(
                            onToolIcon = onToolIcon,
                            textColor = colorResource(id = R.color.title)
                        )
                    }

                    Column(modifier = Modifier.fillMaxWidth()) {
                        VersionArea()
                    }
                }
            }
        )
    }

    /**
     * Draws the bar on its own with the same colours the page uses.
     */
    @Preview(showBackground = true)
    @Composable
    private fun ToolBarPreView() {
        ToolBar(
            onBackButton = { },
            backgroundColor = colorResource(id = R.color.bg_secondary),
            contentColor = colorResource(id = R.color.title)
        )
    }

    @Preview(showBackground = true)
    @Composable
    private fun UserInformationAreaPreView() {
        // Previews call the composables directly with fixed arguments and empty callbacks, without
        // the view model or its flows.
        UserInformationArea(
            userProfile = UserProfile("-", "", "-", -1L, "", false, false, ""),
            authStatus = "",
            onEnterUserPage = {}
        )
    }

    @Preview(showBackground = true)
    @Composable
    private fun ListNavigationItemsPreView() {
        // values() lists every OtherItem, so this preview shows all entries whatever getItems
        // would pick for a given isIabAvailable.
        ListNavigationItems(otherItems = OtherItem.values().toList())
    }

    @Preview(showBackground = true)
    @Composable
    private fun RecommendToolsPreView() {
        RecommendTools()
    }

    @Preview(showBackground = true)
    @Composable
    private fun GoodToolsPreView() {
        GoodTools(
            onToolIcon = {}
        )
    }

    @Preview(showBackground = true)
    @Composable
    private fun VersionAreaPreView() {
        VersionArea()
    }

    @Preview(showBackground = true)
    @Composable
    private fun OtherComposeActivityPreview() {
        // AuthStatus.Loading makes the permission row show the loading label from checkAuthStatus.
        OtherActivityPage(
            userProfileState = UserProfile("-", "", "-", -1L, "", false, false, ""),
            authStatus = AuthStatus.Loading(),
            otherItems = OtherItem.values().toList(),
            onBackButton = { },
            onEnterUserPage = {},
            onToolIcon = {}
        )
    }
}
