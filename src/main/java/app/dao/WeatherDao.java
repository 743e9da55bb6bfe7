package app.dao;

import news.model.Weather;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Contract for weather_table access; the int argument to the constructor is not used.
 */
public abstract class WeatherDao {
  public WeatherDao(int i) {}

  /**
   * The asynchronous form of deleteAll returns a future that callers can wait on or chain further
   * work onto.
   */
  public abstract ListenableFuture<Void> deleteAllAsync();

  /**
   * In WeatherDaoImpl, deleteAllAsync runs this on Room's query executor.
   */
  public abstract void deleteAll();

  public abstract List<Weather> getAllWeather();
}
