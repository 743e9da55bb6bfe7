package app.dao;

import news.model.ItemEntity;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Contract for item storage; the int argument to the constructor is not used.
 */
public abstract class AsyncItemDao {
  public AsyncItemDao(int i) {}

  /**
   * The asynchronous form of deleteAll returns a future that callers can wait on or chain further
   * work onto.
   */
  public abstract ListenableFuture<Void> deleteAllAsync();

  public abstract void deleteAll();

  public abstract List<ItemEntity> getAllItems();
}
