/*
 * Holds the note list shown on this screen and keeps it as LiveData, with read state stored in
 * preferences. The first access to the list state creates it empty and starts a single fetch on an
 * io thread. The result comes back on the main thread, where it is mapped into LayoutNote rows
 * marked read from the saved id set. A clicked unread note is persisted as read and replaced in
 * the list. Fetch errors become a one-shot toast event, and the pending fetch is disposed when the
 * ViewModel is cleared.
 */
package com.privovio.superdaytraderk.view.main.news.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.backendlib.generaltools.Tools
import com.privovio.superdaytraderk.backendlib.notes.CMNotesService
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.event.Event
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class NoteListViewModel(
    private val appPreferences: AppPreferences,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {

    private val disposables by lazy { CompositeDisposable() }

    /**
     * The fetch result is delivered through the main-thread scheduler after this initializer has
     * returned, so setState always finds _state already created.
     */
    private val _state: MutableLiveData<List<LayoutNote>> by lazy {
        MutableLiveData<List<LayoutNote>>(emptyList()).also {
            initNote()
        }
    }

    val state: LiveData<List<LayoutNote>>
        get() = _state

    /**
     * The `!!` is safe to rely on only because the LiveData starts with emptyList and setState and
     * readNote only ever assign non-null lists.
     */
    private val currentState: List<LayoutNote>
        get() = _state.value!!

    private val _event: MutableLiveData<Event<NoteListEvent>> by lazy { MutableLiveData<Event<NoteListEvent>>() }
    val event: LiveData<Event<NoteListEvent>>
        get() = _event

    /**
     * Notes that are already read are ignored, so repeated clicks bump the local view count at
     * most once.
     */
    fun itemClick(note: LayoutNote) {
        if (!note.isRead) {
            readNote(note)
        }
    }

    /**
     * The saved read id makes a later reload mark the note read, but the +1 view count exists only
     * in this in-memory list.
     */
    private fun readNote(note: LayoutNote) {
        appPreferences.setNoteIdRead(note.noteId)
        _state.value = currentState.map {
            if (it.noteId == note.noteId) {
                // The copy is taken from the clicked note rather than the list element. For
                // example, a note with viewCount 10 becomes 11 with isRead true.
                note.copy(viewCount = note.viewCount + 1, isRead = true)
            } else {
                it
            }
        }
    }

    /**
     * 取得投資誌清單
     */
    private fun initNote() {
        // On success, lastNoteId is the largest NoteId, or 0 for an empty result. For example, ids
        // 5, 9 and 7 store 9. CreateTime is multiplied by 1000 before it is converted, so a value
        // of 2 becomes 2000 ms.
        Single.fromCallable {
            CMNotesService.getNotesByTags(
                appPreferences.ralneBexServerTemplate,
                Long.MAX_VALUE,
                FETCH_SIZE,
                FETCH_DAY,
                BLOG_ID,
                TAG_LIST,
                true
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    setEvent(NoteListEvent.Toast("取得投資誌清單錯誤"))
                },
                onSuccess = {
                    val lastNoteId = it.map { note ->
                        note.NoteId
                    }.maxOrNull() ?: 0L
                    appPreferences.lastNoteId = lastNoteId
                    val readNoteId = appPreferences.readNoteIdSet
                    setState(it.map { note ->
                        LayoutNote(
                            noteId = note.NoteId,
                            title = note.Title,
                            thumbnailUrl = note.Image,
                            viewCount = note.ViewCount,
                            author = note.author,
                            createTime = Tools.getCalenderWithMillis(note.CreateTime * 1000),
                            price = note.Price,
                            isRead = readNoteId.contains(note.NoteId)
                        )
                    })
                }
            ).addTo(disposables)
    }

    private fun setEvent(event: NoteListEvent) {
        _event.value = Event(event)
    }

    private fun setState(noteList: List<LayoutNote>) {
        _state.value = noteList
    }

    fun onAppEvent(event: AppEvent) {
        appEventUseCase.onEvent(event)
    }

    /**
     * Disposing here cancels an unfinished fetch, so its callbacks cannot write to the LiveData
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        private const val FETCH_DAY = 7
        private const val BLOG_ID = "22814"
        private val TAG_LIST by lazy {
            listOf(
                1067L,
                26144L,
                38078L
            )
        }
        private const val FETCH_SIZE = Int.MAX_VALUE
    }
}
