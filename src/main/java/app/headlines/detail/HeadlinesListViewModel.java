/*
 * View model for the headline list that fetches headlines over the network and records featured
 * flags for categories. fetchHeadlines stores the caller's listener and starts a NetworkService
 * fetch that reports to fetchCallback, one callback built in the constructor. That callback
 * forwards errors to the listener; on success it compares the stored server_db_version with the
 * response's version and either saves the headlines in a coroutine and reports that no update is
 * needed, or reports that an update is required. The two featured-flag methods each launch a
 * one-shot coroutine in viewModelScope that calls the CategoryDao held by featuredRepo.
 */
package app.headlines.detail;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import network.HeadlinesResponse;
import network.NetworkService;
import app.headlines.model.HeadlineEntry;

import app.catalog.CategoryRepository;

import app.dao.CategoryDao;

import news.model.Headline;

import kotlin.jvm.functions.Function2;

import app.tasks.AppPreferences;
import app.tasks.TaskDispatcher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class HeadlinesListViewModel extends ViewModel {
    /**
     * Overwritten by each fetchHeadlines call and read by the callbacks at the moment they fire,
     * so results of an older fetch still in flight go to the newest listener.
     */
    public HeadlinesListener listener;
    /**
     * SaveHeadlines writes into this store through refreshItems.
     */
    public final TaskDispatcher headlineStore = new TaskDispatcher(AppRoomDatabase.companion.getInstance(ViewModelKt.getViewModelScope(this)).headlineDao());
    public final CategoryRepository featuredRepo = new CategoryRepository(AppRoomDatabase.companion.getInstance(ViewModelKt.getViewModelScope(this)).categoryDao());
    /**
     * Built once in the constructor and passed to every fetch, so all requests from this view
     * model share it.
     */
    public final network.HeadlinesListener fetchCallback;

    /**
     * The returned Job lets the caller join or cancel the write; being in viewModelScope, it is
     * also cancelled when the view model is cleared.
     */
    public final Job updateCategoryFeatured(String category, boolean featured) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryFeaturedInternationalUpdate(this, category, featured, null));
    }

    /**
     * Same shape as CategoryFeaturedLocalUpdate without the source id, calling
     * updateFeaturedInternational instead.
     */
    @DebugMetadata(c = "com.valtedor.news.view_layer.headlines.fragments.FragmentHeadlinesListViewModel$updateCategoryFeaturedInternational$1", f = "FragmentHeadlinesListViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class CategoryFeaturedInternationalUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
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

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            ((CategoryDao) this.viewModel.featuredRepo.categoryDao).updateFeaturedInternational(this.category, this.featured);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fetches the entry's headlines from the given sources; the outcome reaches the listener.
     */
    public final void fetchHeadlines(HeadlineEntry entry, List<String> sourceFilter, HeadlinesListener listener) {
        // Set before the request starts so that a callback fired early already finds this
        // listener.
        this.listener = listener;
        NetworkService.INSTANCE.fetchHeadlines(entry, sourceFilter, fetchCallback);
    }

    /**
     * Takes no argument, so it cancels through the shared NetworkService rather than through any
     * request held by this view model.
     */
    public final void cancelFetchHeadlines() {
        NetworkService.INSTANCE.cancelFetchHeadlines();
    }

    public final Job updateCategoryFeaturedLocal(String category, boolean featured, String sourceId) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryFeaturedLocalUpdate(this, category, featured, sourceId, null));
    }

    /**
     * Stores fetched headlines through the headline repository.
     */
    public static final class SaveHeadlines extends SuspendLambda implements Function2<Object, Object, Object> {
        public final HeadlinesListViewModel viewModel;
        public final List<Headline> headlines;
        /**
         * Resume state: 0 before refreshItems is called and 1 after, so a resumed run does not
         * call it again.
         */
        public int label;

        public SaveHeadlines(HeadlinesListViewModel viewModel, List<Headline> headlines, Continuation<? super SaveHeadlines> continuation) {
            super(2, (Continuation) continuation);
            this.viewModel = viewModel;
            this.headlines = headlines;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Returns a new instance, so each launch starts with label 0.
            return (Continuation<Unit>) (Continuation) new SaveHeadlines(this.viewModel, this.headlines, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            return ((SaveHeadlines) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // On the first pass label becomes 1 before the call, so when refreshItems suspends and
            // later resumes this method, the check fails and it falls through to return Unit.
            if (label == 0) {
                label = 1;
                Object result = this.viewModel.headlineStore.refreshItems(this.headlines, this);
                // The suspension marker is passed up so the launcher stops here; this object,
                // given as the continuation, is resumed when refreshItems completes.
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            return Unit.INSTANCE;
        }
    }

    public HeadlinesListViewModel() {
        this.fetchCallback = new network.HeadlinesListener() {
            @Override
            public void onConnectionError() {
                // listener is read without a null check, so fetchHeadlines must have set it before
                // any callback fires.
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
                // Headlines are only stored when the server database version matches the local one
                if (AppPreferences.preferences.getInt("server_db_version", 1) == response.getDatabaseVersion()) {
                    HeadlinesListViewModel headlinesListViewModel = HeadlinesListViewModel.this;
                    List<Headline> headlines = response.getHeadlines();
                    // The save is launched and not awaited, so the flag below is committed and the
                    // listener told before the headlines are surely stored. Example: stored
                    // version 3 and response version 3 take this branch; a response of 4 does not.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(headlinesListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveHeadlines(headlinesListViewModel, headlines, null));
                    SharedPreferences.Editor editorEdit = AppPreferences.preferences.edit();
                    editorEdit.putBoolean("database_has_headlines", true);
                    // commit writes synchronously, before the listener hears
                    // onUpdateRequired(false).
                    editorEdit.commit();
                    HeadlinesListener headlinesListener = HeadlinesListViewModel.this.listener;
                    headlinesListener.onUpdateRequired(false);
                    return;
                }
                // Versions differ: nothing is stored or flagged, and the listener is told an
                // update is required.
                HeadlinesListener headlinesListener2 = HeadlinesListViewModel.this.listener;
                headlinesListener2.onUpdateRequired(true);
            }
        };
    }
}
