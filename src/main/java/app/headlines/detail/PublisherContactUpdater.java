/*
 * Coroutine body that fills a publisher contact card for the headline shown in a
 * HeadlineDetailFragment. invokeSuspend reads the fragment's current headline, looks up its
 * publisher by source id through the detail view model's sourceStore, and hands the result to
 * PublisherViewUpdate, which it runs at once on the main thread or posts there from any other
 * thread. A missing headline, source id or publisher leaves the card unchanged.
 */
package app.headlines.detail;

import android.os.Looper;

import android.os.Handler;
import androidx.cardview.widget.CardView;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.dao.PublisherDao;

import news.model.Publisher;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import details.HeadlineDetail;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.valtedor.news.view_layer.headlines.fragments.FragmentHeadlinesDetails$updatePublisherContactDetails$1", f = "FragmentHeadlinesDetails.kt", l = {}, m = "invokeSuspend")
public final class PublisherContactUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardView cardView;
    public final HeadlineDetailFragment fragment;

    public PublisherContactUpdater(HeadlineDetailFragment headlineDetailFragment, CardView cardView, Continuation<? super PublisherContactUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = headlineDetailFragment;
        this.cardView = cardView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each start, keeping the same fragment and card.
        return (Continuation<Unit>) (Continuation) new PublisherContactUpdater(this.fragment, this.cardView, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PublisherContactUpdater) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Read when the coroutine runs, not when it is launched, so it reflects the headline the
        // fragment holds at that moment.
        HeadlineDetail headlineDetail = this.fragment.headline;
        if (headlineDetail != null) {
            String headlineSourceId = headlineDetail.getHeadlineSourceId();
            if (headlineSourceId != null) {
                HeadlineDetailFragment fragment = this.fragment;
                CardView cardView = this.cardView;
                // This lookup runs on the coroutine's own thread, which need not be the main one;
                // the found publisher is then captured by the view update.
                Publisher publisherFindById = ((PublisherDao) fragment.viewModel.sourceStore.target).findById(headlineSourceId);
                if (publisherFindById != null) {
                    PublisherViewUpdate publisherViewUpdate = new PublisherViewUpdate(cardView, fragment, publisherFindById);
                    // Views are only touched on the main thread
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        publisherViewUpdate.invoke();
                    } else {
                        // The posted update runs later, after this coroutine has returned Unit;
                        // nothing waits for it.
                        new Handler(Looper.getMainLooper()).post(publisherViewUpdate::invoke);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
