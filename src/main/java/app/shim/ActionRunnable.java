package app.shim;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ContactAdapter;
import app.catalog.CategoryRepository;
import app.dao.CategoryDao;
import app.dao.FeedDao;
import app.feeds.FeedRepository;
import app.repository.CategoriesClearedTask;
import app.repository.FeedsClearedTask;

import com.valtedor.news.view_layer.contact.activities.ContactActivity;

import components.ComponentSupport;
import components.DeferredProvider;
import components.EmptyProvider;
import gauges.MemorySampler;
import inject.LazyValue;
import inject.ValueSource;
import logging.PerfLogger;
import samples.MemoryReading;
import timing.Timestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * A Runnable whose kind tells which constructor built it and how first and second are cast in run.
 */
public final class ActionRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DelegateHolder holder = (DelegateHolder)first;
                String logType = (String)second;
                holder.delegate.onQuery(logType, new ArrayList<>(0));
                break;
            case 1:
                DeferredProvider deferredProvider = (DeferredProvider)this.first;
                ValueSource provider = (ValueSource)this.second;
                int i = ComponentSupport.flags;
                // provide is allowed once: any delegate other than the empty placeholder means it
                // was already set, and throws.
                if (deferredProvider.delegate != EmptyProvider.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                LazyValue.Listener listener;
                // The listener is taken and cleared under the lock together with setting the
                // delegate, so only one caller can pick it up. The listener is notified outside
                // the lock.
                synchronized (deferredProvider) {
                    listener = deferredProvider.listener;
                    deferredProvider.listener = null;
                    deferredProvider.delegate = provider;
                }
                // This throws NullPointerException if the listener field was null when it was
                // taken.
                listener.onAvailable(provider);
                break;

            case 2:
                MemorySampler sampler = (MemorySampler)this.first;
                Timestamp timestamp = (Timestamp)this.second;
                PerfLogger logger = MemorySampler.logger;
                MemoryReading reading = sampler.collect(timestamp);
                if (reading != null) {
                    sampler.readings.add(reading);
                }
                break;
            case 3:
                CategoryRepository categoryRepository = (CategoryRepository) first;
                Handler handler = (Handler) second;
                ((CategoryDao) categoryRepository.categoryDao).deleteAll();
                handler.post(CategoriesClearedTask.INSTANCE);
                break;
            case 4:
                FeedRepository feedRepository = (FeedRepository)this.first;
                Handler handler2 = (Handler) second;
                ((FeedDao) feedRepository.feedDao).clear();
                handler2.post(FeedsClearedTask.INSTANCE);
                break;
            case 5:
                ContactActivity activity = (ContactActivity)first;
                List list = (List) second;
                activity.contactData = new ContactAdapter(activity, list);
                // The argument 1 is RecyclerView's VERTICAL orientation, and false means the list
                // is not reversed. The adapter is stored on the activity before it is attached.
                activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                activity.binding.recyclerView.setAdapter(activity.contactData);
                break;
            default:
        }
    }

    public ActionRunnable(ContactActivity o, List o2) {
        this.kind = 5;
        this.first = o;
        this.second = o2;
    }

    public ActionRunnable(CategoryRepository categoryRepository, Handler handler) {
        this.kind = 3;
        this.first = categoryRepository;
        this.second = handler;
    }

    public ActionRunnable(FeedRepository feedRepository, Handler handler) {
        this.kind = 4;
        this.first = feedRepository;
        this.second = handler;
    }

    public ActionRunnable(MemorySampler sampler, Timestamp timestamp) {
        this.kind = 2;
        this.first = sampler;
        this.second = timestamp;
    }

    public ActionRunnable(DeferredProvider deferredProvider, ValueSource provider) {
        this.kind = 1;
        this.first = deferredProvider;
        this.second = provider;
    }

}
