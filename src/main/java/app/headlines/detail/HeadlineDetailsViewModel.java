package app.headlines.detail;

import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import h9.Repository;

import y.ViewModelExtensions;

/**
 * Holds one repository for headlines and one for publishers, both from the same app database.
 */
public final class HeadlineDetailsViewModel extends ViewModel {
    public final Repository headlineStore = new Repository(AppRoomDatabase.Companion.getDatabase(ViewModelExtensions.getViewModelScope(this)).eventDao());
    public final Repository sourceStore = new Repository(AppRoomDatabase.Companion.getDatabase(ViewModelExtensions.getViewModelScope(this)).publisherDao());
}
