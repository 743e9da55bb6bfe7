package app.delete;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import network.UserDeleteListener;

import app.catalog.CategoryRepository;
import app.feeds.FeedRepository;
import app.repository.EventRepository;
import app.repository.SourceRepository;
import app.tasks.TaskDispatcher;

import app.dao.CategoryDao;
import app.dao.WeatherDao;
import app.dao.EventDao;
import app.dao.HeadlineDao;
import app.dao.PublisherDao;
import app.dao.MainMenuItemDao;
import app.dao.SourceDao;

//A törlési képernyő ViewModel-je
public final class DeleteViewModel extends ViewModel {

    //Adattagok
    public final CategoryRepository sessionDao;
    public final SourceRepository userDao;
    public final TaskDispatcher cacheDao;
    public final FeedRepository fileDao;
    public final EventRepository favoriteDao;
    public final TaskDispatcher readDao;
    public final TaskDispatcher settingDao;
    /**
     * Must be set before the server answers, because the listener calls it without a null check.
     */
    public DeleteCallback callback;

    //Konstruktor
    public DeleteViewModel() {
        // Every DAO comes from the same database instance.
        CategoryDao categoryDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .categoryDao();

        SourceDao eventDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .sourceDao();

        WeatherDao sessionDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .weatherDao();

        MainMenuItemDao eventContentDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .mainMenuItemDao();

        EventDao qualityDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .eventDao();

        PublisherDao subscribeDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .publisherDao();

        HeadlineDao timeDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .headlineDao();

        // Wraps the category DAO.
        this.sessionDao = new CategoryRepository(categoryDao);

        // Wraps the event DAO.
        this.userDao = new SourceRepository(eventDao);

        // Wraps the session DAO.
        this.cacheDao = new TaskDispatcher(sessionDao);

        // Wraps the event content DAO.
        this.fileDao = new FeedRepository(eventContentDao);

        // Wraps the quality DAO.
        this.favoriteDao = new EventRepository(qualityDao);

        // Wraps the subscribe DAO.
        this.readDao = new TaskDispatcher(subscribeDao);

        // Wraps the time DAO.
        this.settingDao = new TaskDispatcher(timeDao);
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
