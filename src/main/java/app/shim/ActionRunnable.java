/*
 * Packs one of three deferred jobs into a Runnable. Each constructor fixes the kind code and
 * stores two operands in untyped fields, and run() casts them back by kind. The repository kinds
 * empty a table through its DAO and then post a completion task to the given Handler. The contact
 * kind builds the contact adapter and wires it into the activity's RecyclerView.
 */
package app.shim;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;
import app.catalog.CategoryRepository;
import app.feeds.FeedRepository;
import app.tasks.MainMenuItemsDeletedTask;
import app.tasks.CategoriesDeletedTask;

import com.valtedor.news.view_layer.contact.activities.ContactActivity;

import java.util.List;

public final class ActionRunnable implements Runnable {

    public final Object first;
    public final Object second;
    /**
     * Kind 3 means categories, 4 means feeds and 5 means contacts; the casts in run() rely on the
     * constructor having stored the matching operand types.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                CategoryRepository categoryRepository = (CategoryRepository) first;
                Handler handler = (Handler) second;
                // The delete runs on the calling thread and must finish before the post, so the
                // handler sees the task only once the table is empty.
                categoryRepository.categoryDao.deleteAll();
                handler.post(CategoriesDeletedTask.INSTANCE);
                break;
            case 4:
                FeedRepository feedRepository = (FeedRepository)this.first;
                Handler handler2 = (Handler) second;
                feedRepository.feedDao.clear();
                handler2.post(MainMenuItemsDeletedTask.INSTANCE);
                break;
            case 5:
                ContactActivity activity = (ContactActivity)first;
                List contacts = (List) second;
                // A vertical, non-reversed LinearLayoutManager is installed before setAdapter so
                // items lay out top to bottom as soon as the adapter attaches.
                activity.contactAdapter = new ContactAdapter(activity, contacts);
                // The list is not reversed. The adapter is stored on the activity before it is
                // attached.
                activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                activity.binding.recyclerView.setAdapter(activity.contactAdapter);
                break;
            default:
        }
    }

    public ActionRunnable(ContactActivity activity, List contacts) {
        this.kind = 5;
        this.first = activity;
        this.second = contacts;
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



}
