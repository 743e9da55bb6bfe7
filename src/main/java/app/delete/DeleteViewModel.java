package app.delete;

import androidx.appcompat.widget.d0_2;
import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import network.UserDeleteListener;

import repository.DaoRepository;

import app.dao.CategoryDao;
import dao.EventContentDao;
import app.dao.EventDao;
import dao.QualityDao;
import dao.SessionDao;
import dao.SubscribeDao;
import dao.TimeDao;

import storage.StorageRepository;

import content.ContentRepository;

import scopes.ViewModelScopes;

//A törlési képernyő ViewModel-je
public final class DeleteViewModel extends ViewModel {

    //Adattagok
    public final DaoRepository sessionDao;
    public final d0_2 userDao;
    public final StorageRepository cacheDao;
    public final ContentRepository fileDao;
    public final DaoRepository favoriteDao;
    public final StorageRepository readDao;
    public final StorageRepository settingDao;
    /**
     * Must be set before the server answers, because the listener calls it without a null check.
     */
    public DeleteCallback callback;

    //Konstruktor
    public DeleteViewModel() {
        // Every DAO comes from the same getDatabase call keyed on this ViewModel's scope.
        CategoryDao categoryDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .categoryDao();

        EventDao eventDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .eventDao();

        SessionDao sessionDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .sessionDao();

        EventContentDao eventContentDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .eventContentDao();

        QualityDao qualityDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .qualityDao();

        SubscribeDao subscribeDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .subscribeDao();

        TimeDao timeDao = AppRoomDatabase.Companion
                .getDatabase(ViewModelScopes.viewModelScope(this))
                .timeDao();

        // Wraps the category DAO.
        this.sessionDao = new DaoRepository(categoryDao);

        // Wraps the event DAO.
        this.userDao = new d0_2(eventDao);

        // Wraps the session DAO.
        this.cacheDao = new StorageRepository(sessionDao);

        // Wraps the event content DAO.
        this.fileDao = new ContentRepository(eventContentDao);

        // Wraps the quality DAO.
        this.favoriteDao = new DaoRepository(qualityDao);

        // Wraps the subscribe DAO.
        this.readDao = new StorageRepository(subscribeDao);

        // Wraps the time DAO.
        this.settingDao = new StorageRepository(timeDao);
    }

    //Delegált
    public final UserDeleteListener listener = new UserDeleteListener() {

        // Each server outcome is passed straight to the current callback, so whoever set the
        // callback receives it.
        @Override
        public final void onUserDeleteSuccess() {
            callback.onUserDeleteSuccess();
        }

        @Override
        public final void onUserDeleteFailed() {
            callback.onUserDeleteFailed();
        }

        @Override
        public final void onConnectionError() {
            callback.onConnectionError();
        }
    };
}
