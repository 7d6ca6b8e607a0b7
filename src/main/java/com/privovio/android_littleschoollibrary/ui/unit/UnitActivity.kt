/*
 * Shows one course unit as HTML in a WebView nested inside a scroll view, and logs how far the
 * reader scrolls and how long the screen stays resumed. Callers build the launch intent with
 * newIntent, which packs a UnitActivityInfo parcelable that onCreate and the later lifecycle and
 * menu handlers read back. Scroll events or the JavaScript bridge mark the unit finished in the
 * view model and reveal the next-unit button. That button either hands off to a shared callback or
 * sets a result for the calling activity through startNextUnit and finishes.
 */
package com.privovio.android_littleschoollibrary.ui.unit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.privovio.android_littleschoollibrary.event.EventController
import com.privovio.android_littleschoollibrary.ui.course.CourseActivity
import com.privovio.android_littleschoollibrary.utils.LittleSchoolDynamicLinkManager
import com.privovio.integration.R
import com.privovio.integration.databinding.ActivityUnitLittleschoollibraryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import java.util.TimerTask

class UnitActivity : AppCompatActivity() {
    companion object {
        private const val BUNDLE_KEY = "bundle"
        /**
         * Result code set when there is no next unit to open, so the caller can tell it apart from
         * RESULT_OK and RESULT_CANCELED.
         */
        private const val RESULT_FINISH = 2

        /**
         * Held in the companion, so it is shared by every instance; once set, the next-unit button
         * calls it instead of startNextUnit.
         */
        private var clickNextUnitButtonCallback: ClickNextUnitButtonCallback? = null

        fun setClickNextUnitButtonCallback(callback: ClickNextUnitButtonCallback) {
            clickNextUnitButtonCallback = callback
        }

        /**
         * Chooses the result from the next-unit data. A missing root, a null next id or a next id
         * of -1 gives RESULT_FINISH with no data. Otherwise it gives RESULT_OK with the intent
         * from CourseActivity.previousUnitIntent, then finishes. A non-Activity context returns
         * without doing anything.
         */
        fun startNextUnit(
            context: Context,
            rootId: Int?,
            courseId: Int,
            nextCourseId: Int?,
            nextCourseName: String?
        ) {

            if (context !is Activity) return

            if (nextCourseId == null || nextCourseId == -1 || rootId == null) {
                context.setResult(RESULT_FINISH)
            } else {
                val intent = CourseActivity.previousUnitIntent(
                    context,
                    rootId,
                    courseId,
                    nextCourseId,
                    nextCourseName.orEmpty()
                )

                context.setResult(Activity.RESULT_OK, intent)
            }
            context.finish()
        }

        /**
         * All arguments travel as one UnitActivityInfo parcelable under BUNDLE_KEY; onCreate,
         * onDestroy, onBackPressed, share and the JavaScript bridge each read it back from the
         * same key.
         */
        fun newIntent(
            context: Context,
            rootId: Int,
            rootName: String,
            rootDomainName: String,
            courseId: Int,
            courseName: String,
            nextCourseId: Int,
            nextCourseName: String,
            isLastUnit: Boolean
        ): Intent {
            val intent = Intent(context, UnitActivity::class.java)
            val bundle = UnitActivityInfo(
                rootId,
                rootName,
                rootDomainName,
                courseId,
                courseName,
                nextCourseId,
                nextCourseName,
                isLastUnit
            )
            intent.putExtras(Bundle().apply {
                putParcelable(BUNDLE_KEY, bundle)
            })
            return intent
        }
    }

    /**
     * Assigned in onCreate before any listener, observer or bridge call can touch it.
     */
    lateinit var binding: ActivityUnitLittleschoollibraryBinding

    private val viewModel by viewModel<UnitViewModel>()

    /**
     * Replaced on every resume, because a cancelled Timer cannot be scheduled again.
     */
    private var timer = Timer()
    /**
     * Seconds counted while resumed, summed over every resume and pause; it is written on the
     * timer thread and read in onDestroy.
     */
    private var duration = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnitLittleschoollibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // init toolbar
        setSupportActionBar(binding.mineToolbar)
        supportActionBar?.run {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.mineToolbar.setNavigationIcon(R.drawable.go_back)

        // Every value below is nullable or defaulted, because a launch without the expected extras
        // leaves content null; toString() on a null id then yields "null" in the logged events.
        val content: UnitActivityInfo? = intent.extras?.getParcelable(BUNDLE_KEY)
        val rootId = content?.rootId
        val rootName = content?.rootName.orEmpty()
        val courseId = content?.courseId
        val courseName = content?.courseName.orEmpty()

        val nextCourseId = content?.nextCourseId
        val nextCourseName = content?.nextCourseName
        val isLastUnit = content?.isLastUnit
        // Local flag captured by the scroll listener so completion is counted at most once per
        // screen, even when the reader scrolls back above 80% later.
        var isFinished = false

        // One flag per threshold; each is cleared after its event is logged, so every threshold
        // fires at most once per activity instance.
        var scrollRead100 = true
        var scrollRead80 = true
        var scrollRead50 = true
        var scrollRead25 = true
        var scrollRead10 = true


        val webSettings = binding.webView.settings

        //log view topic event
        EventController.getInstance()
            .logEventViewTopic(rootId.toString(), rootName, courseId.toString(), courseName)

        webSettings.loadWithOverviewMode = true
        // Returning true for ACTION_MOVE consumes drag events before the WebView handles them, so
        // dragging scrolls the outer unitScrollView, whose listener measures reading progress.
        binding.webView.setOnTouchListener { _, event -> event!!.action == MotionEvent.ACTION_MOVE }
        binding.webView.isScrollContainer = false
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        webSettings.setSupportZoom(true)
        webSettings.javaScriptEnabled = true
        // The name "AndroidFunction" must match the object used in the script injected by
        // onPageFinished.
        binding.webView.addJavascriptInterface(WebAppInterface(), "AndroidFunction")

        // The when takes only the first matching branch, so one call logs at most one event,
        // starting with the highest threshold not yet logged. Example: a jump straight to 90% logs
        // 80 on this call, then 50, 25 and 10 on the next three scroll callbacks that stay at or
        // above those values.
        fun logReadPercent(
            rootId: Int?,
            rootName: String,
            courseId: Int?,
            courseName: String,
            percentage: Float
        ) = when {
            percentage >= 100.0f && scrollRead100 -> {
                scrollRead100 = false
                EventController.getInstance()
                    .logEventScrollTopic100(
                        rootId.toString(),
                        rootName,
                        courseId.toString(),
                        courseName
                    )
            }
            percentage >= 80.0f && scrollRead80 -> {
                scrollRead80 = false
                EventController.getInstance()
                    .logEventScrollTopic80(rootId.toString(), rootName, courseId.toString(), courseName)
            }
            percentage >= 50.0f && scrollRead50 -> {
                scrollRead50 = false
                EventController.getInstance()
                    .logEventScrollTopic50(
                        rootId.toString(),
                        rootName,
                        courseId.toString(),
                        courseName
                    )
            }
            percentage >= 25.0f && scrollRead25 -> {
                scrollRead25 = false
                EventController.getInstance()
                    .logEventScrollTopic25(
                        rootId.toString(),
                        rootName,
                        courseId.toString(),
                        courseName
                    )
            }
            percentage >= 10.0f && scrollRead10 -> {
                scrollRead10 = false
                EventController.getInstance()
                    .logEventScrollTopic10(
                        rootId.toString(),
                        rootName,
                        courseId.toString(),
                        courseName
                    )
            }
            else -> {

            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Any navigation the page starts is sent to an external ACTION_VIEW handler; returning
            // true keeps the WebView on the loaded unit, and a missing handler is ignored. A null
            // URL returns false and the WebView handles it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    val uri = Uri.parse(it)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                    return true
                }
                return false
            }

            // Newer-API variant with the same behaviour, using the request's URL.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    val intent = Intent(Intent.ACTION_VIEW, it.url)
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The listener is attached once the page starts loading. Percentage is the bottom
                // of the visible area over the content height: scrollY 1200 plus height 800 over a
                // 2500 px child gives 80%, which shows the button.
                binding.unitScrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                    val scrollViewHeight = scrollY + v.height
                    val percentage = (scrollViewHeight.toFloat() / binding.unitScrollView.getChildAt(0).measuredHeight) * 100

                    logReadPercent(rootId, rootName, courseId, courseName, percentage)
                    if (percentage >= 80.0f) {
                        binding.unitNextUnitButton.visibility = View.VISIBLE
                        // Only the first crossing of 80% on this screen is counted, and the view
                        // model check also skips a course already marked finished on an earlier
                        // visit.
                        if (!isFinished) {
                            isFinished = true

                            if (courseId != null && !viewModel.getCourseIsFinish(courseId)) {
                                viewModel.setCourseIsFinish(courseId)
                                // checkWeekDate runs before the weekly counter is incremented, and
                                // the total is then updated through setCompletedUnitCountTotal.
                                viewModel.checkWeekDate()

                                viewModel.completedUnitCountWeek += 1
                                viewModel.setCompletedUnitCountTotal()

                            }
                        }
                    } else {
                        // Scrolling back below 80% hides the button again, but the unit stays
                        // counted as finished.
                        binding.unitNextUnitButton.visibility = View.GONE
                    }
                }
            }

            private fun checkScrollPosition() {
                val scrollViewHeight = binding.unitScrollView.scrollY + binding.unitScrollView.height
                val percentage = (scrollViewHeight.toFloat() / binding.unitScrollView.getChildAt(0).measuredHeight) * 100


                logReadPercent(rootId, rootName, courseId, courseName, percentage)
                if (percentage >= 80.0f) {
                    binding.unitNextUnitButton.visibility = View.VISIBLE
                    if (!isFinished) {
                        isFinished = true

                        if (courseId != null && !viewModel.getCourseIsFinish(courseId)) {
                            viewModel.setCourseIsFinish(courseId)
                            viewModel.checkWeekDate()

                            viewModel.completedUnitCountWeek += 1
                            viewModel.setCompletedUnitCountTotal()

                        }
                    }
                } else {
                    binding.unitNextUnitButton.visibility = View.GONE
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Passes the rendered page height to WebAppInterface.checkReadingCompleted,
                // covering content that fits on screen without any scrolling.
                view.loadUrl("javascript:AndroidFunction.checkReadingCompleted(document.body.scrollHeight)")
            }
        }

        // Nothing is loaded and the button gets no text or handler when the launch carried no
        // course id.
        if (courseId != null) {
            rootId?.let {
                // The last-clicked unit and the read-duration start event need both ids; the start
                // event is paired with logEventFlurryReadDurationEnd in onDestroy.
                viewModel.setRootLastClickUnit(rootId, courseId)
                EventController.getInstance()
                    .logEventFlurryReadDuration(
                        rootId.toString(),
                        rootName,
                        courseId.toString(),
                        courseName
                    )
            }

            // Loading is started before the observer is registered; the observer then renders
            // whatever unitData delivers.
            viewModel.readUnitJson(this, courseId)

            //載入單元內容
            viewModel.unitData.observe(this) {
                // Wraps the course HTML in a page that links the bundled stylesheet and a
                // fixed-scale viewport.
                val temp = "<html><header>" +
                        "<link rel=\"stylesheet\" href=\"file:///android_asset/first.css\" type=\"text/css\">" +
                        "<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" name=\"viewport\">" +
                        "</header>" + it.courseDetail.courseContent + "</body></html>"
                val htmlStringFinal = temp.replace("src=\"//www", "src=\"https://www")
                binding.webView.loadDataWithBaseURL(
                    "",
                    htmlStringFinal,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }


            // An empty or missing next name gets the first label, the last-unit flag gets the
            // second, and any other case gets the third with the next unit's name.
            binding.unitNextUnitButton.text = when {
                nextCourseName.isNullOrEmpty() -> {
                    "已完成本課程，返回學習地圖"
                }

                isLastUnit == true -> {
                    "看未完成單元：$nextCourseName"
                }

                else -> {
                    "看下一單元：$nextCourseName"
                }
            }

            binding.unitNextUnitButton.setOnClickListener {
                EventController.getInstance()
                    .logEventClickNexttopic(
                        rootId.toString(),
                        rootName,
                        courseId.toString(),
                        courseName
                    )

                // Read at click time, so a callback set after onCreate still takes effect.
                val clickListener = clickNextUnitButtonCallback
                if (clickListener != null) {
                    clickListener.doSomething(this, rootId, courseId, nextCourseId, nextCourseName)
                } else {
                    startNextUnit(this, rootId, courseId, nextCourseId, nextCourseName)
                }
            }
        }

    }

    /**
     * Stops the second counter whenever the screen leaves the foreground.
     */
    override fun onPause() {
        pauseDurationTime()
        super.onPause()
    }

    /**
     * Restarts counting on every resume; the first tick arrives one second later, so a 3 s visit,
     * a pause and a 2 s visit leave duration at 5.
     */
    override fun onResume() {
        addDurationTime()
        super.onResume()
    }


    override fun onDestroy() {
        // Ends the read-duration measurement begun in onCreate, then logs the timer's own total in
        // seconds if the extras are present.
        EventController.getInstance().logEventFlurryReadDurationEnd()
        val content: UnitActivityInfo? = intent.extras?.getParcelable(BUNDLE_KEY)
        content?.let {
            EventController.getInstance()
                .logEventReadDuration(
                    it.rootId.toString(),
                    it.rootName,
                    it.courseId.toString(),
                    it.courseName,
                    duration.toString()
                )
        }

        super.onDestroy()
    }

    /**
     * Logs the back click and returns RESULT_CANCELED with the unit's rootId extra, so the caller
     * can tell a back exit apart from the next-unit results.
     */
    override fun onBackPressed() {
        val content: UnitActivityInfo? = intent.extras?.getParcelable(BUNDLE_KEY)
        content?.let {
            EventController.getInstance().logEventClickTopicPreviousPage(
                it.rootId.toString(),
                it.rootName,
                it.courseId.toString(),
                it.courseName
            )

            // return the root id to the calling activity
            val intent = Intent().apply {
                putExtra("rootId", content.rootId)
            }
            setResult(Activity.RESULT_CANCELED, intent)
            super.onBackPressed()
        }
    }

    /**
     * Routes the toolbar's up arrow through the same path, so both exits give the same result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_unit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Share is handled here, but the call still falls through to the superclass for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share_action -> {
                share()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the share click and asks LittleSchoolDynamicLinkManager to build a dynamic link for
     * this unit's domain, id and name.
     */
    private fun share() {
        val content: UnitActivityInfo? = intent.extras?.getParcelable(BUNDLE_KEY)
        content?.let {
            val rootDomainName = it.rootDomainName
            val courseId = it.courseId
            val courseName = it.courseName

            EventController.getInstance().logEventClickTopicShare(
                it.rootId.toString(),
                it.rootName,
                courseId.toString(),
                courseName
            )

            LittleSchoolDynamicLinkManager.getInstance().createShareUnitDynamicLink(
                this,
                rootDomainName,
                courseId,
                courseName,
            )
        }
    }

    /**
     * Timer used to count the seconds spent on this unit page.
     */
    private fun addDurationTime() {
        // Cancelling first keeps a second resume from leaving two timers running.
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                duration += 1
                Log.i("unitDuration", duration.toString())
            }
        }, 1000, 1000)
    }

    private fun pauseDurationTime() {
        timer.cancel()
    }

    inner class WebAppInterface {

        @JavascriptInterface
        fun checkReadingCompleted(height: Float) {
            // The page height from JavaScript is scaled by the display density before comparing it
            // with the scroll view height; when the whole unit fits, every scroll threshold is
            // logged at once and the unit counts as finished.
            val heightInDp = height * resources.displayMetrics.density
            val content: UnitActivityInfo? = intent.extras?.getParcelable(BUNDLE_KEY)
            if (heightInDp <= binding.unitScrollView.height && content != null) {
                EventController.getInstance().logEventScrollTopic10(
                    content.rootId.toString(),
                    content.rootName,
                    content.courseId.toString(),
                    content.courseName
                )
                EventController.getInstance().logEventScrollTopic25(
                    content.rootId.toString(),
                    content.rootName,
                    content.courseId.toString(),
                    content.courseName
                )
                EventController.getInstance().logEventScrollTopic50(
                    content.rootId.toString(),
                    content.rootName,
                    content.courseId.toString(),
                    content.courseName
                )
                EventController.getInstance().logEventScrollTopic80(
                    content.rootId.toString(),
                    content.rootName,
                    content.courseId.toString(),
                    content.courseName
                )
                EventController.getInstance().logEventScrollTopic100(
                    content.rootId.toString(),
                    content.rootName,
                    content.courseId.toString(),
                    content.courseName
                )

                // This path skips the isFinished flag and relies only on the view model check to
                // avoid counting the same course twice.
                if (!viewModel.getCourseIsFinish(content.courseId)) {
                    viewModel.setCourseIsFinish(content.courseId)
                    viewModel.checkWeekDate()

                    viewModel.completedUnitCountWeek += 1
                    viewModel.setCompletedUnitCountTotal()

                }
                runOnUiThread {
                    binding.unitNextUnitButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
