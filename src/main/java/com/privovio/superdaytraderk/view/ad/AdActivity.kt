/*
 * Shows a single ad screen driven by the view model's ad flow, and closes itself once the user
 * responds or no ad is available. onCreate inflates the layout, reports the show event, then
 * collects getAd() only while the activity is resumed. An Empty value or an unknown style finishes
 * right away. A Show value fills either the transparent or the shadow layout and wires its
 * buttons. The Empty, negative-button and back paths await rememberAd on the IO dispatcher before
 * closing, while the image and positive button run the shared redirect action without calling it.
 */
package com.privovio.superdaytraderk.view.ad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.databinding.ActivityAdBinding
import com.privovio.superdaytraderk.repositoryusecase.ad.RepositoryAd
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.glide.displayImage
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AdActivity::class.java)
            // The flag suppresses the window transition when this activity is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }

    /**
     * Koin resolves the view model lazily on first use and keeps it across configuration changes.
     */
    private val viewModel by viewModel<AdViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs on every onCreate, so a recreated activity reports Show again.
        viewModel.onAppEvent(Event.Ad.Show)

        lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so getAd() is called
            // again every time the screen returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // distinctUntilChanged drops a value equal to the previous one, so an
                    // identical ad does not rebind the layout. collectLatest cancels work on an
                    // older value when a newer one arrives, including an Empty branch still
                    // waiting on rememberAd.
                    viewModel.getAd().distinctUntilChanged().collectLatest { repositoryAd ->
                        when (repositoryAd) {
                            RepositoryAd.Empty -> {
                                // rememberAd is awaited here, so finish runs only after it
                                // returns.
                                withContext(Dispatchers.IO) {
                                    viewModel.rememberAd()
                                }
                                finish()
                            }
                            is RepositoryAd.Show -> {
                                // The image and the positive button in both styles share this
                                // action. A Url type opens the web view, and Trial calls trial().
                                // Either way the ad closes without calling rememberAd.
                                val action: () -> Unit = {
                                    when (repositoryAd.type) {
                                        is RepositoryAd.Show.RedirectType.Url -> {
                                            val intent = WebViewActivity.createIntent(
                                                this@AdActivity,
                                                repositoryAd.type.url
                                            )
                                            startActivity(intent)
                                        }
                                        RepositoryAd.Show.RedirectType.Trial -> {
                                            viewModel.trial()
                                        }
                                    }
                                    finish()
                                }

                                // 1: transparent layout, 2: shadow layout, anything else closes the ad
                                when (repositoryAd.style) {
                                    // Both layouts live in the same binding, so the unused one
                                    // must be hidden explicitly.
                                    1 -> {
                                        binding.transparentAdConstraintLayout.visibility =
                                            View.VISIBLE
                                        binding.shadowAdConstraintLayout.visibility = View.GONE

                                        binding.transparentAdNegativeMaterialButton.setOnClickListener {
                                            viewModel.onAppEvent(Event.Ad.NegativeBtnClicked)
                                            // This is launched in lifecycleScope rather than in
                                            // the collector, so a newer ad value does not cancel
                                            // it. Only destruction of the activity does.
                                            lifecycleScope.launch {
                                                withContext(Dispatchers.IO) {
                                                    viewModel.rememberAd()
                                                }
                                                finish()
                                            }
                                        }

                                        // The image is loaded from the ad's imageUrl, and the
                                        // button labels come from the ad's negative and positive
                                        // texts.
                                        binding.transparentAdImageView.displayImage(repositoryAd.imageUrl)
                                        binding.transparentAdNegativeMaterialButton.text =
                                            repositoryAd.negative
                                        binding.transparentAdPositiveMaterialButton.text =
                                            repositoryAd.positive

                                        // Tapping the image and tapping the positive button lead
                                        // to the same action but report different events.
                                        binding.transparentAdImageView.setOnClickListener {
                                            viewModel.onAppEvent(Event.Ad.ImageClicked)
                                            action.invoke()
                                        }

                                        binding.transparentAdPositiveMaterialButton.setOnClickListener {
                                            viewModel.onAppEvent(Event.Ad.PositiveBtnClicked)
                                            action.invoke()
                                        }
                                    }
                                    // This mirrors style 1, with the visible and hidden layouts
                                    // swapped.
                                    2 -> {
                                        binding.shadowAdConstraintLayout.visibility = View.VISIBLE
                                        binding.transparentAdConstraintLayout.visibility = View.GONE

                                        binding.shadowAdNegativeMaterialButton.setOnClickListener {
                                            viewModel.onAppEvent(Event.Ad.NegativeBtnClicked)
                                            lifecycleScope.launch {
                                                withContext(Dispatchers.IO) {
                                                    viewModel.rememberAd()
                                                }
                                                finish()
                                            }
                                        }

                                        binding.shadowAdImageView.displayImage(repositoryAd.imageUrl)
                                        binding.shadowAdNegativeMaterialButton.text =
                                            repositoryAd.negative
                                        binding.shadowAdPositiveMaterialButton.text =
                                            repositoryAd.positive

                                        binding.shadowAdImageView.setOnClickListener {
                                            viewModel.onAppEvent(Event.Ad.ImageClicked)
                                            action.invoke()
                                        }

                                        binding.shadowAdPositiveMaterialButton.setOnClickListener {
                                            viewModel.onAppEvent(Event.Ad.PositiveBtnClicked)
                                            action.invoke()
                                        }
                                    }
                                    else -> {
                                        // Any style other than 1 or 2 closes the screen without
                                        // rememberAd, unlike the Empty path.
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Default back handling is deferred until rememberAd finishes on IO. Each back press during
     * that wait launches its own coroutine.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.rememberAd()
            }
            // This is called from the coroutine after the IO work, so the usual back behaviour,
            // normally finishing this activity, happens only then.
            super.onBackPressed()
        }
    }
}
