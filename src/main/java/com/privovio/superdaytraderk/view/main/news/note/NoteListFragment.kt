/*
 * Shows the note list in a RecyclerView fed by the view model's state LiveData, and shows toasts
 * from its event LiveData. A click reports the note to the view model and then opens the article
 * page with the note's content URL. onResume and onPause send the start and end of a timed event,
 * so each visible stretch is measured.
 */
package com.privovio.superdaytraderk.view.main.news.note

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.backendlib.notes.CMNotesService
import com.privovio.superdaytraderk.databinding.FragmentNoteListBinding
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.event.EventObserver
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.news.content.OceanArticlePageActivity
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NoteListFragment : Fragment(R.layout.fragment_note_list) {

    companion object {
        fun newInstance() = NoteListFragment()
    }

    private val appPreferences: AppPreferences by inject()
    /**
     * The same injected AppPreferences is passed to the view model as its constructor parameter.
     */
    private val viewModel: NoteListViewModel by viewModel {
        parametersOf(appPreferences)
    }
    /**
     * Assigned in onViewCreated before the state observer is registered, so onViewStateChanged
     * never sees it uninitialised.
     */
    private lateinit var noteListAdapter: NoteListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentNoteListBinding.bind(view)
        noteListAdapter = NoteListAdapter { onItemClicked(it) }
        binding.noteListRecyclerView.adapter = noteListAdapter

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, even if the fragment itself stays alive.
        viewModel.event.observe(viewLifecycleOwner, EventObserver(::onViewEvent))
        viewModel.state.observe(viewLifecycleOwner, ::onViewStateChanged)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAppEvent(TimedStartEvent(TimedEvent.News.Note))
    }

    override fun onPause() {
        // Sent before super.onPause so the end event pairs with the start sent in onResume.
        viewModel.onAppEvent(TimedEndEvent(TimedEvent.News.Note))
        super.onPause()
    }

    private fun onViewStateChanged(viewState: List<LayoutNote>) {
        // DiffUtil compares the new list with the old one using LayoutNoteItemCallback, so only
        // rows that changed are rebound.
        noteListAdapter.submitList(viewState)
    }

    private fun onItemClicked(note: LayoutNote) {
        // The view model is told about the click even when no context is available and no page is
        // opened.
        viewModel.itemClick(note)

        // Context is null once the fragment is detached; the click then opens nothing, and a null
        // title becomes an empty string.
        context?.let { context ->

            val intent = OceanArticlePageActivity.createNoteNewsIntent(
                context,
                note.title.orEmpty(),
                CMNotesService.getNoteContentUrl(
                    appPreferences.ralneBexServerTemplate,
                    note.noteId
                ),
                note.noteId,
                NewsDisplayFrom.NotDefine,
                note.isVip
            )

            startActivity(intent)
        }
    }

    private fun onViewEvent(event: NoteListEvent) {
        // Events that arrive while there is no context are dropped, not queued.
        context?.let {
            when (event) {
                is NoteListEvent.Toast -> event.show(it)
            }
        }
    }
}
