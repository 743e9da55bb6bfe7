package app.catalog;

import androidx.room.CoroutinesRoom;

import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.CategoryInsertTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

/**
 * Repository of the categories (category_table).
 */
public final class CategoryRepository {
   public final CategoryDao categoryDao;

   public CategoryRepository(CategoryDao dao) {
      this.categoryDao = dao;
   }

   // Inserts the given rows inside a database transaction
   public Object collectSignalsAsync(List adNames, Continuation continuation) {
      Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      CategoryDaoImpl dao = (CategoryDaoImpl) this.categoryDao;
      Object result = CoroutinesRoom.execute(dao.database, true, new CategoryInsertTask(dao, adNames), continuation);
      return result != coroutineSuspended ? Unit.INSTANCE : result;
   }
}
