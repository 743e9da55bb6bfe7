package viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.PublisherDao
import app.shim.ActionRunnable
import app.tasks.TaskDispatcher
import com.valtedor.news.data_layer.repository.AppRoomDatabase
import com.valtedor.news.view_layer.contact.activities.ContactActivity

/**
 * Holds the publishers' repository of the contact screen.
 */
class ContactViewModel : ViewModel() {
    val publisherStore = TaskDispatcher(AppRoomDatabase.companion.getInstance(viewModelScope).publisherDao())
}

/** Reads the publishers' contacts, then shows them on the contact screen from the main thread. */
fun ContactViewModel.loadContacts(activity: ContactActivity) {
    // The query runs on the calling thread, so call this away from the main thread. Only the
    // hand-off to the activity moves to the main thread.
    val contacts = (publisherStore.target as PublisherDao).allPublishers
    // Views may be touched only from the main thread, so the runnable goes to the main looper.
    Handler(Looper.getMainLooper()).post(ActionRunnable(activity, contacts))
}
