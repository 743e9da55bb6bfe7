package app.headlines.detail;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import bb.DebugMetadata;
import bb.SuspendLambda;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import e.CoroutineSupport;

import app.headlines.detail.FetchCallback;
import network.HeadlinesResponse;

import f.ValueHolder;

import app.dao.CategoryDao;
import app.dao.SecondaryDao;

import g9.Headline;

import gb.Function2;

import h9.AppPreferences;
import h9.Repository;

import pb.CoroutineScope;
import pb.Job;

import wa.Unit;

import y.ViewModelExtensions;

import za.Continuation;

import java.util.List;

/**
 * Owns the headline and category stores and the fetch callback. The listener must be set before
 * any fetch reports back, because the callbacks call it without a null check.
 */
public final class HeadlinesListViewModel extends ViewModel {
    public HeadlinesListener listener;
    public final Repository headlineStore = new Repository(AppRoomDatabase.Companion.getDatabase(ViewModelExtensions.getViewModelScope(this)).eventDao());
    public final ValueHolder featuredRepo = new ValueHolder(AppRoomDatabase.Companion.getDatabase(ViewModelExtensions.getViewModelScope(this)).categoryDao());
    public final FetchCallback fetchCallback;

    /**
     * Runs the DAO update in the view model scope, so it is cancelled when the view model is
     * cleared.
     */
    public final Job updateCategoryFeatured(String category, boolean featured) {
        return CoroutineSupport.launch(ViewModelExtensions.getViewModelScope(this), null, 0, new CategoryFeaturedInternationalUpdate(this, category, featured, null), 3, null);
    }

    @DebugMetadata(c = "com.valtedor.news.view_layer.headlines.fragments.FragmentHeadlinesListViewModel$updateCategoryFeaturedInternational$1", f = "FragmentHeadlinesListViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class CategoryFeaturedInternationalUpdate extends SuspendLambda implements Function2 {
        public final String category;
        public final boolean featured;
        public final HeadlinesListViewModel viewModel;

        public CategoryFeaturedInternationalUpdate(HeadlinesListViewModel headlinesListViewModel, String category, boolean featured, Continuation<? super CategoryFeaturedInternationalUpdate> continuation) {
            super(2, (Continuation) continuation);
            this.viewModel = headlinesListViewModel;
            this.category = category;
            this.featured = featured;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new CategoryFeaturedInternationalUpdate(this.viewModel, this.category, this.featured, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            return ((CategoryFeaturedInternationalUpdate) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        // Writes straight to the category DAO on the coroutine's thread.
        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSupport.throwOnFailure(obj);
            ((CategoryDao) this.viewModel.featuredRepo.value).updateFeaturedInternational(this.category, this.featured);
            return Unit.INSTANCE;
        }
    }

    /**
     * Refreshes the secondary DAO when the view model is created.
     */
    public HeadlinesListViewModel() {
        AppRoomDatabase.Companion companion = AppRoomDatabase.Companion;
        SecondaryDao secondaryDao = companion.getDatabase(ViewModelExtensions.getViewModelScope(this)).secondaryDao();
        secondaryDao.refresh();
        this.fetchCallback = new FetchCallback() {
            @Override
            public void onConnectionError() {
                HeadlinesListener headlinesListener = HeadlinesListViewModel.this.listener;
                headlinesListener.onConnectionError();
            }

            @Override
            public void onFetchError() {
                HeadlinesListener headlinesListener = HeadlinesListViewModel.this.listener;
                headlinesListener.onFetchError();
            }

            @Override
            public void onFetchSuccess(HeadlinesResponse response) {
                // With no stored server_db_version the value 1 is used, so a response reporting
                // version 1 matches.
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // Headlines are only stored when the server database version matches the local one
                if (AppPreferences.preferences.getInt("server_db_version", 1) == response.getDatabaseVersion()) {
                    HeadlinesListViewModel headlinesListViewModel = HeadlinesListViewModel.this;
                    List<Headline> headlines = response.getHeadlines();
                    // The save is launched and not awaited, so the flag below and the listener
                    // call come before the headlines are stored.
                    CoroutineSupport.launch(ViewModelExtensions.getViewModelScope(headlinesListViewModel), null, 0, new SaveHeadlines(headlinesListViewModel, headlines, null), 3, null);
                    SharedPreferences.Editor editorEdit = AppPreferences.preferences.edit();
                    editorEdit.putBoolean("database_has_headlines", true);
                    editorEdit.commit();
                    HeadlinesListener headlinesListener = HeadlinesListViewModel.this.listener;
                    headlinesListener.onUpdateRequired(false);
                    return;
                }
                HeadlinesListener headlinesListener2 = HeadlinesListViewModel.this.listener;
                // On a version mismatch nothing is saved and the listener is told an update is
                // required.
                headlinesListener2.onUpdateRequired(true);
            }
        };
    }
}
