/*
 * Coroutine body, launched by HeadlinesListViewModel.updateCategoryFeaturedLocal, that writes one
 * category's featured flag for one source through the view model's CategoryDao. create copies the
 * captured values into a new instance bound to the given continuation, invoke runs create and then
 * invokeSuspend, and invokeSuspend makes the single DAO call with no suspension point.
 */
package app.headlines.detail;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.dao.CategoryDao;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.valtedor.news.view_layer.headlines.fragments.FragmentHeadlinesListViewModel$updateCategoryFeaturedLocal$1", f = "FragmentHeadlinesListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CategoryFeaturedLocalUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $category;
    public final boolean $featured;
    public final String $sourceId;
    public final HeadlinesListViewModel viewModel;

    // Arity 2 matches the scope and continuation that invoke receives.
    public CategoryFeaturedLocalUpdate(HeadlinesListViewModel headlinesListViewModel, String str, boolean z, String str2, Continuation<? super CategoryFeaturedLocalUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = headlinesListViewModel;
        this.$category = str;
        this.$featured = z;
        this.$sourceId = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance for each start; the scope argument is not stored.
        return (Continuation<Unit>) (Continuation) new CategoryFeaturedLocalUpdate(this.viewModel, this.$category, this.$featured, this.$sourceId, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CategoryFeaturedLocalUpdate) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before any write; otherwise the single DAO write runs and
        // the coroutine finishes on this first call.
        ResultKt.throwOnFailure(obj);
        ((CategoryDao) this.viewModel.featuredRepo.categoryDao).updateFeaturedLocal(this.$category, this.$featured, this.$sourceId);
        return Unit.INSTANCE;
    }
}
