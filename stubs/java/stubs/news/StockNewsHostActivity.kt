/*
 * Example host for a stock's news list (個股新聞), which no screen of the app holds: an activity
 * showing NewsListFragment (NewsDisplayFrom.NewsList) and giving it the stock through its init once
 * its view is made. Extras: EXTRA_STOCK_ID and EXTRA_STOCK_NAME. A tapped news opens its page
 * (OceanArticlePageActivity) and counts a view, as the fragment does.
 */
package stubs.news

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import com.privovio.superdaytraderk.view.news.list.NewsListFragment

class StockNewsHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stockId = intent.getStringExtra(EXTRA_STOCK_ID).orEmpty()
        val stockName = intent.getStringExtra(EXTRA_STOCK_NAME).orEmpty()
        title = "$stockName ${NewsDisplayFrom.NewsList.chineseValue}"
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? NewsListFragment)?.init(stockId, stockName)
            }
        }, false)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NewsListFragment.newInstance(NewsDisplayFrom.NewsList))
                .commit()
        }
    }

    companion object {
        const val EXTRA_STOCK_ID = "stock_id"
        const val EXTRA_STOCK_NAME = "stock_name"
    }
}
