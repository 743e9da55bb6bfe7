/*
 * Gives the delete screen its data access. The constructor takes seven DAOs from the Room database
 * instance, obtained with this ViewModel's scope, and wraps each one in a repository or a
 * TaskDispatcher. listener passes the three outcomes of a server-side user delete on to callback.
 * The constructor does not set callback, so it has to be assigned before any listener method
 * fires.
 */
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
    public final CategoryRepository categoryRepository;
    public final SourceRepository sourceRepository;
    /**
     * weatherStore, publisherStore and headlineStore are all TaskDispatcher instances, each built
     * over a different DAO.
     */
    public final TaskDispatcher weatherStore;
    public final FeedRepository feedRepository;
    public final EventRepository eventRepository;
    public final TaskDispatcher publisherStore;
    public final TaskDispatcher headlineStore;
    /**
     * This field is neither final nor set in the constructor, and every listener event
     * dereferences it, so a receiver must be attached first.
     */
    public DeleteCallback callback;

    //Konstruktor
    public DeleteViewModel() {
        // Every DAO comes from the same database instance.
        CategoryDao categoryDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .categoryDao();

        SourceDao sourceDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .sourceDao();

        WeatherDao weatherDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .weatherDao();

        MainMenuItemDao mainMenuItemDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .mainMenuItemDao();

        EventDao eventDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .eventDao();

        PublisherDao publisherDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .publisherDao();

        HeadlineDao headlineDao = AppRoomDatabase.companion
                .getInstance(ViewModelKt.getViewModelScope(this))
                .headlineDao();

        this.categoryRepository = new CategoryRepository(categoryDao);

        // Wraps the source DAO.
        this.sourceRepository = new SourceRepository(sourceDao);

        // Wraps the weather DAO.
        this.weatherStore = new TaskDispatcher(weatherDao);

        // Wraps the main menu DAO.
        this.feedRepository = new FeedRepository(mainMenuItemDao);

        // The event DAO goes into an EventRepository, as the category and source DAOs do, not into
        // a TaskDispatcher.
        this.eventRepository = new EventRepository(eventDao);

        // Wraps the publisher DAO.
        this.publisherStore = new TaskDispatcher(publisherDao);

        // Wraps the headline DAO.
        this.headlineStore = new TaskDispatcher(headlineDao);
    }

    //Delegált
    public final UserDeleteListener listener = new UserDeleteListener() {

        // Each override calls callback directly, with no thread switch, so the receiver runs on
        // whichever thread the delete listener uses.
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
            // This stays separate from onUserDeleteFailed, so receivers can handle the two cases
            // in different ways.
            callback.onConnectionError();
        }
    };
}
