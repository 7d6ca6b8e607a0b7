/*
 * Example host for the little school's learning map (com.privovio.android_littleschoollibrary.ui.map),
 * whose fragment the tree lacks and which nothing in the app opens: an activity holding a fragment
 * that lists MapViewModel's rows with MapAdapter (over fragment_map_littleschoollibrary) and reads
 * the progress again when a course screen it opened returns. Needs littleSchoolModule in Koin.
 */
package stubs.littleschool

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovio.android_littleschoollibrary.ui.map.MapAdapter
import com.privovio.android_littleschoollibrary.ui.map.MapViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentMapLittleschoollibraryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LittleSchoolMapHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MapFragment()).commit()
        }
    }

    class MapFragment : Fragment() {
        private val viewModel by viewModel<MapViewModel>()
        private var binding: FragmentMapLittleschoollibraryBinding? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentMapLittleschoollibraryBinding.inflate(inflater, container, false).also { binding = it }.root

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val binding = binding ?: return
            binding.mapBarTitleTextView.setText(R.string.littleschoollibrary_map_title)
            binding.mapRecyclerView.adapter = MapAdapter(this, viewModel, viewModel.chapters, viewModel.mapGroups)
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == MapAdapter.UPDATE_PROGRESS_REQUEST_CODE) {
                viewModel.refresh()
                binding?.mapRecyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
