/*
 * Keeps two TaskDispatcher wrappers for the detail screen, over the headline DAO and the publisher
 * DAO of the database obtained with this view model's scope; PublisherContactUpdater reads
 * publishers through sourceStore.
 */
package app.headlines.detail;

import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import app.tasks.TaskDispatcher;

import androidx.lifecycle.ViewModelKt;

public final class HeadlineDetailsViewModel extends ViewModel {
    public final TaskDispatcher headlineStore = new TaskDispatcher(AppRoomDatabase.companion.getInstance(ViewModelKt.getViewModelScope(this)).headlineDao());
    public final TaskDispatcher sourceStore = new TaskDispatcher(AppRoomDatabase.companion.getInstance(ViewModelKt.getViewModelScope(this)).publisherDao());
}
