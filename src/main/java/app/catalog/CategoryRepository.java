package app.catalog;

import android.os.Handler;
import android.os.Looper;

import androidx.room.CoroutinesRoom;

import app.shim.ActionRunnable;

import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.CategoryInsertTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Repository of the categories (category_table).
 */
public final class CategoryRepository {
   public final CategoryDao categoryDao;

   public CategoryRepository(CategoryDao dao) {
      this.categoryDao = dao;
   }

   // Inserts the given rows inside a database transaction
   public Object insertAll(List items, Continuation continuation) {
      // Returns COROUTINE_SUSPENDED unchanged so the caller suspends; any completed result becomes
      // Unit.
      Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // insertAll requires categoryDao to be a CategoryDaoImpl; any other subclass fails this
      // cast.
      CategoryDaoImpl dao = (CategoryDaoImpl) this.categoryDao;
      // The true argument runs the task inside a transaction.
      Object result = CoroutinesRoom.execute(dao.database, true, new CategoryInsertTask(dao, items), continuation);
      return result != coroutineSuspended ? Unit.INSTANCE : result;
   }

   public void runOnBackgroundThread() {
      // A single-thread executor runs the deletion, and receives a main-looper handler for the
      // next step.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      Handler handler = new Handler(Looper.getMainLooper());
      executor.execute(new ActionRunnable(this, handler));
      // shutdown lets the queued runnable finish and then frees the thread; it does not cancel it.
      executor.shutdown();
   }
}
