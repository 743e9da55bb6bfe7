package app.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.room.CoroutinesRoom;

import app.dao.EventDao;
import app.dao.EventDaoImpl;
import app.dao.EventInsertTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import worker.BackgroundRunnable;

/**
 * Repository of the events (events_table).
 */
public final class EventRepository {
   public final EventDao eventDao;

   public EventRepository(EventDao dao) {
      this.eventDao = dao;
   }

   // Inserts the given rows inside a database transaction
   public Object insertAll(List items, Continuation continuation) {
      Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // insertAll requires eventDao to be an EventDaoImpl; any other subclass fails this cast.
      EventDaoImpl impl = (EventDaoImpl) this.eventDao;
      // The true argument runs the task inside a transaction.
      Object result = CoroutinesRoom.execute(impl.database, true, new EventInsertTask(impl, items), continuation);
      // COROUTINE_SUSPENDED is passed back so the caller suspends; any completed result is
      // reported as Unit.
      return result != coroutineSuspended ? Unit.INSTANCE : result;
   }

   public void runOnBackgroundThread() {
      // A single-thread executor runs the deletion, and receives a main-looper handler for the
      // next step.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      Handler handler = new Handler(Looper.getMainLooper());
      executor.execute(new BackgroundRunnable(this, handler));
      // shutdown lets the queued runnable finish and then frees the thread; it does not cancel it.
      executor.shutdown();
   }
}
