/*
 * One class implements many unrelated callback, loader and helper interfaces, and picks its
 * behaviour from the int type set by the constructor and the untyped target object stored
 * alongside it. Each constructor stores one kind of object with a fixed type code, and each
 * interface method casts target to the class it expects, so calling a method on an instance built
 * for another code throws ClassCastException. Several methods also branch on type themselves, for
 * example processTaskResult, loadFlags, onComplete, setTarget and collectSignalsAsync. Target is
 * the only state shared between methods, and setTarget and setOnCompleteListener can replace it
 * after construction.
 */
package app.core2;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import messaging.RegistrationRpc;
import messaging.SyncConfig;
import messaging.WakeLockTask;

import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.v1_2;

import flags.AbsentValue;
import flags.FlagContentReader;
import flags.FlagOverrides;
import flags.FlagRegistry;
import flags.FlagSupplier;
import flags.MaybeValue;
import flags.PresentValue;
import flags.StorageCompat;
import flags.ValueSupplier;

import resource.ResourceHandle;

import encoding.EncodeOptions;
import encoding.FileEncoder;
import transcode.DrawableTranscoder;
import pool.BufferPool;
import bitmap.LazyDrawableResource;

import app.dao.CategoryDao;
import dao.CategoryDaoImpl;
import dao.CategoryInsertTask;
import app.dao.DaoBase;
import app.dao.EventDaoImpl;
import app.dao.EventInsertTask;
import app.shim.ActionRunnable;
import app.shim.TransactionHelpersKt;
import worker.BackgroundRunnable;

import coroutines.SuspendContinuation;
import intrinsics.SuspendMarker;
import result.UnitValue;

import tasks.CompletionListener;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import tasks.TaskHandle;
import callbacks.StatusCallback;

import api.ServiceException;
import appset.AppSetIdClient;
import appset.AppSetIdHelper;

import analytics.AnalyticsLogger;
import analytics.AnalyticsReceiver;
import breadcrumbs.CrumbHandler;
import breadcrumbs.CrumbSource;
import connector.EventConnector;

import persistence.FileStore;
import time.TimeSource;
import settings.SettingsData;
import parsing.DefaultSettingsParser;
import common.IoUtils;
import collection.CompactMap;

import adcore.AdServices;
import adcore.RequestTracker;
import overlay.OverlayHost;
import signals.SignalGenerator;
import signals.SignalWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONException;
import org.json.JSONObject;

import bidding.AsyncCallback;
import bidding.LatencyListener;
import bidding.SignalRequest;
import bidding.SignalRequestHandler;
import bidding.StateListener;
import bidding.VersionedParser;

import util.AdLogger;

public class MultiAdapter implements FileEncoder, DrawableTranscoder, AsyncCallback, SignalRequestHandler, LatencyListener, StateListener, StatusCallback, TaskContinuation, FlagSupplier, ValueSupplier, SuccessListener, AnalyticsLogger, CrumbSource, AnalyticsReceiver, CompletionListener {
   /**
    * Fixed for the life of the instance; the branches in the methods below compare against these
    * codes, so a new constructor needs a code that no existing branch misreads.
    */
   public final int type;
   /**
    * Its runtime class must match what type implies; the int constructor leaves it null for codes
    * 9 and 19 until setTarget or setOnCompleteListener fills it.
    */
   public Object target;

   @Override
   public void forwardEventToListener(String event, Bundle bundle) {
      CrumbHandler listener = (CrumbHandler) this.target;
      if (listener != null) {
         try {
            String eventJson = buildEventJson(event, bundle);
            // For event "open" with a bundle holding id=5, the handler receives "$A$:" followed by
            // {"name":"open","parameters":{"id":5}}.
            listener.handle("$A$:" + eventJson);
         } catch (JSONException ignored) {
         }
      }
   }

   /**
    * Copies each bundle entry into the nested parameters object; the bundle must be non-null, and
    * put throws JSONException for values it rejects, such as a NaN or infinite double.
    */
   public static String buildEventJson(String event, Bundle bundle) throws JSONException {
      JSONObject json = new JSONObject();
      JSONObject params = new JSONObject();
      for (String key : bundle.keySet()) {
         params.put(key, bundle.get(key));
      }
      json.put("name", event);
      json.put("parameters", params);
      return json.toString();
   }


   // Constructors
   public MultiAdapter(int type) {
      this.type = type;
      // Type 3 gets an asynchronous Handler on the main looper, type 6 an empty list, type 18 a
      // latch with count one, and every other code except 9 and 19 an empty ArrayDeque.
      if (type == 3) {
         Looper mainLooper = Looper.getMainLooper();
         Handler handler;
         if (Build.VERSION.SDK_INT >= 28) {
            // createAsync is public from API 28; older releases fall through to the hidden
            // three-argument constructor with the async flag set to true.
            handler = Handler.createAsync(mainLooper);
         } else {
            // Older releases only expose the async constructor through reflection
            try {
               handler = Handler.class
                  .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                  .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException exception) {
               // If the hidden constructor is missing or not accessible, a plain synchronous
               // main-thread handler is used instead.
               handler = new Handler(mainLooper);
            } catch (InvocationTargetException exception) {
               // Unwraps an exception thrown inside the constructor so callers see the original
               // runtime exception or error; checked causes are wrapped in RuntimeException.
               Throwable cause = exception.getCause();
               if (cause instanceof RuntimeException) {
                  throw (RuntimeException) cause;
               }
               if (cause instanceof Error) {
                  throw (Error) cause;
               }
               throw new RuntimeException(cause);
            }
         }
         this.target = handler;
      } else if (type == 6) {
         this.target = new ArrayList<>();
      } else if (type == 18) {
         this.target = new CountDownLatch(1);
      } else if (type != 9 && type != 19) {
         this.target = new ArrayDeque<>();
      }
   }

   public MultiAdapter(Context context) {
      this.type = 16;
      this.target = context;
   }

   public MultiAdapter(Resources resources) {
      this.type = 5;
      this.target = resources;
   }

   public MultiAdapter(ViewGroup viewGroup) {
      this.type = 1;
      // Keeps the overlay rather than the group, so removeView acts on views drawn above the
      // group's children.
      this.target = viewGroup.getOverlay();
   }

   public MultiAdapter(RegistrationRpc rpc) {
      this.type = 23;
      this.target = rpc;
   }

   public MultiAdapter(WakeLockTask.Callback callback) {
      this.type = 24;
      this.target = callback;
   }

   public MultiAdapter(com.google.android.gms.common.internal.e_2 e_2) {
      this.type = 12;
      this.target = e_2;
   }

   public MultiAdapter(v1_2 v1_2) {
      this.type = 8;
      this.target = v1_2;
   }

   public MultiAdapter(FlagContentReader contentReader) {
      this.type = 15;
      this.target = contentReader;
   }

   public MultiAdapter(SignalGenerator generator) {
      this.type = 11;
      this.target = generator;
   }

   public MultiAdapter(CategoryDao dao) {
      this.type = 28;
      this.target = dao;
   }

   public MultiAdapter(DaoBase dao) {
      this.type = 29;
      this.target = dao;
   }

   public MultiAdapter(BufferPool pool) {
      this.type = 4;
      this.target = pool;
   }

   public MultiAdapter(FileStore fileStore) {
      this.type = 21;
      // Stores the resolved settings file, which readCachedSettings later opens.
      this.target = fileStore.resolveFile("com.crashlytics.settings.json");
   }

   public MultiAdapter(TimeSource timeSource) {
      this.type = 22;
      this.target = timeSource;
   }

   public MultiAdapter(Field field) {
      this.type = 27;
      this.target = field;
   }

   public MultiAdapter(URL url) {
      this.type = 26;
      this.target = url;
   }

   public MultiAdapter(Collection collection) {
      this.type = 17;
      this.target = collection;
   }

   public MultiAdapter(ScheduledFuture scheduledFuture) {
      this.type = 25;
      this.target = scheduledFuture;
   }

   public MultiAdapter(EventConnector connector) {
      this.type = 20;
      this.target = connector;
   }

   public MultiAdapter(RequestTracker tracker) {
      this.type = 10;
      this.target = tracker;
   }

   public MultiAdapter(OverlayHost host) {
      this.type = 7;
      this.target = host;
   }

   public MultiAdapter(AppSetIdHelper helper) {
      this.type = 13;
      this.target = helper;
   }

   public MultiAdapter(AppSetIdClient client) {
      this.type = 14;
      this.target = client;
   }

   @Override
   public Object processTaskResult(TaskHandle task) throws Exception {
      if (this.type != 14) {
         if (this.type == 17) {
            ArrayList list = new ArrayList();
            // Copies the element references into a new list, so later changes to the source
            // collection do not alter the result.
            list.addAll((Collection) this.target);
            return TaskFactory.forResult(list);
         }
         RegistrationRpc rpc = (RegistrationRpc) this.target;
         Objects.requireNonNull(rpc);
         Bundle bundle = (Bundle) task.getResultOrThrow(IOException.class);
         // A missing bundle is reported the same way as an unavailable service.
         if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
         }
         // Keys are checked in order registration_id, unregistered, error; for example, a bundle
         // with only error=RST throws INSTANCE_ID_RESET, error=X throws an IOException with
         // message X, and a bundle with none of the keys throws SERVICE_NOT_AVAILABLE.
         String string = bundle.getString("registration_id");
         if (string != null) {
            return string;
         }
         String string2 = bundle.getString("unregistered");
         if (string2 != null) {
            return string2;
         }
         String string3 = bundle.getString("error");
         if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
         } else if (string3 != null) {
            throw new IOException(string3);
         } else {
            String valueOf = String.valueOf(bundle);
            StringBuilder sb = new StringBuilder(valueOf.length() + 21);
            sb.append("Unexpected response: ");
            sb.append(valueOf);
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
         }
      }
      AppSetIdClient client = (AppSetIdClient) this.target;
      // Successful and canceled tasks are passed through unchanged; only failures are mapped.
      if (task.isSuccessful() || task.isCanceled()) {
         return task;
      }
      Exception i = task.getException();
      if (i instanceof ServiceException) {
         ServiceException exception = (ServiceException) i;
         int code = exception.status.statusCode;
         // Status codes 43001, 43002, 43003 and 17 are retried through the client's fallback
         // requestInfo; 43000 and 15 become failed tasks with fixed messages, and any other code
         // or non-ServiceException failure returns the original task.
         if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
            return client.fallback.requestInfo();
         }
         if (code == 43000) {
            return TaskFactory.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
         }
         if (code == 15) {
            return TaskFactory.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
         }
         return task;
      }
      return task;
   }

   public SettingsData parseSettings(JSONObject jsonObject) throws JSONException {
      int settingsVersion = jsonObject.getInt("settings_version");
      // A settings_version of 3 selects VersionedParser(4), and any other value the default
      // parser; a missing or non-integer settings_version makes getInt throw JSONException.
      return (settingsVersion != 3 ? new DefaultSettingsParser() : new VersionedParser(4))
         .parse((TimeSource) this.target, jsonObject);
   }

   // Reads the cached settings file; any failure yields null
   public JSONObject readCachedSettings() {
      Log.isLoggable("FirebaseCrashlytics", 3);
      FileInputStream fileInputStream = null;
      JSONObject jsonObject = null;

      try {
         File cacheFile = (File) this.target;
         // A missing file returns null without raising; the target must be the File stored by the
         // type 21 constructor.
         if (cacheFile.exists()) {
            fileInputStream = new FileInputStream(cacheFile);
            String fileContent = IoUtils.readFully(fileInputStream);
            jsonObject = new JSONObject(fileContent);
         } else {
            Log.isLoggable("FirebaseCrashlytics", 2);
         }
      } catch (Exception exception) {
         jsonObject = null;
      } finally {
         // The stream is closed whether parsing succeeded or not, and errors from close are
         // ignored.
         try {
            if (fileInputStream != null) {
               fileInputStream.close();
            }
         } catch (IOException ignored) {
         }
      }

      return jsonObject;
   }

   @Override
   public Object loadFlags() {
      // Type 15 reads key/value rows from a content provider, type 9 returns whatever setTarget
      // stored, and every other code treats target as a Context and returns a MaybeValue of local
      // overrides.
      if (this.type == 15) {
         FlagContentReader contentReader = (FlagContentReader) this.target;
         Cursor cursor = contentReader.resolver.query(
            contentReader.uri,
            FlagContentReader.PROJECTION,
            null,
            null,
            null
         );
         // A null cursor, as from a provider that cannot be reached, gives an empty map rather
         // than an error.
         if (cursor == null) {
            return Collections.emptyMap();
         }
         try {
            int count = cursor.getCount();
            if (count == 0) {
               return Collections.emptyMap();
            }
            // Up to 256 rows use a CompactMap sized to the row count; larger results use a HashMap
            // whose load factor of 1.0 lets count entries fit without a resize, so 300 rows get a
            // capacity of 512. A key that repeats keeps its last value.
            Map flagMap = count <= 256 ? new CompactMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
               flagMap.put(cursor.getString(0), cursor.getString(1));
            }
            return flagMap;
         } finally {
            // The cursor is closed on every path, including the early return for zero rows.
            cursor.close();
         }
      } else if (this.type == 9) {
         return this.target;
      } else {
         Context context = (Context) this.target;
         Object registryState = FlagRegistry.STATE;
         String buildType = Build.TYPE;
         String buildTags = Build.TAGS;
         // Stays absent unless the device is an eng or userdebug build signed with dev or test
         // keys and the override file exists.
         MaybeValue flagsOptional = AbsentValue.INSTANCE;
         // Local overrides are only honoured on debug builds
         if (buildType.equals("eng") || buildType.equals("userdebug")) {
            if (buildTags.contains("dev-keys") || buildTags.contains("test-keys")) {
               // Reads from device-protected storage so the same file is found regardless of which
               // storage the caller's context uses.
               if (StorageCompat.supportsDeviceProtectedStorage() && !context.isDeviceProtectedStorage()) {
                  context = context.createDeviceProtectedStorageContext();
               }
               // Disk reads and writes are allowed only for this block; the previous thread policy
               // is restored in the finally clause.
               StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
               try {
                  StrictMode.allowThreadDiskWrites();
                  File overrideFile = null;
                  try {
                     // getDir creates the directory if needed; a RuntimeException from it leaves
                     // the file null, which yields an absent result.
                     overrideFile = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                  } catch (RuntimeException exception) {
                     // treated as no override file
                  }
                  MaybeValue remoteConfigOptional = (overrideFile != null && overrideFile.exists())
                     ? new PresentValue(overrideFile)
                     : AbsentValue.INSTANCE;
                  if (!remoteConfigOptional.hasValue()) {
                     flagsOptional = AbsentValue.INSTANCE;
                  } else {
                     File file = (File) remoteConfigOptional.value();
                     try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                        HashMap flags = new HashMap();
                        HashMap deduplicationMap = new HashMap();
                        String line;
                        while ((line = reader.readLine()) != null) {
                           // Each line holds a package, a flag name and a value separated by
                           // spaces; the limit of three keeps spaces inside the value, so "pkg
                           // my%20flag a b" gives package pkg, flag "my flag" and value "a b".
                           String[] parts = line.split(" ", 3);
                           if (parts.length != 3) {
                              // malformed lines are skipped
                              continue;
                           }
                           String packageName = new String(parts[0]);
                           String flagName = Uri.decode(new String(parts[1]));
                           // Caches decoded values by their raw text so a repeated value is
                           // decoded once and shared; an entry is stored only if the decoded value
                           // is under 1024 characters or decoding returned the raw string itself.
                           String flagValue = (String) deduplicationMap.get(parts[2]);
                           if (flagValue == null) {
                              String rawValue = new String(parts[2]);
                              flagValue = Uri.decode(rawValue);
                              if (flagValue.length() < 1024 || flagValue == rawValue) {
                                 deduplicationMap.put(rawValue, flagValue);
                              }
                           }
                           // Flags are grouped per package; a later line with the same package and
                           // flag name overwrites the earlier value.
                           if (!flags.containsKey(packageName)) {
                              flags.put(packageName, new HashMap());
                           }
                           Map packageFlags = (Map) flags.get(packageName);
                           packageFlags.put(flagName, flagValue);
                        }
                        Objects.requireNonNull(file.toString());
                        FlagOverrides flagsResult = new FlagOverrides(flags);
                        flagsOptional = new PresentValue(flagsResult);
                     } catch (IOException exception) {
                        // A read failure surfaces as an unchecked exception rather than an absent
                        // result.
                        throw new RuntimeException(exception);
                     }
                  }
               } finally {
                  StrictMode.setThreadPolicy(threadPolicy);
               }
            }
         }
         return flagsOptional;
      }
   }

   @Override
   public String toString() {
      // Only type 26 reports its URL; other codes use the default identity string.
      if (this.type == 26) {
         return ((URL) this.target).toString();
      }
      return super.toString();
   }


   @Override
   public void logEvent(int event, long timestamp) {
      RequestTracker target = (RequestTracker) this.target;
      // Elapsed time uses the wall clock, so timestamp must come from currentTimeMillis; a
      // timestamp 1000 ms in the past records 1000.
      long elapsed = System.currentTimeMillis() - timestamp;
      target.reporter.recordLatency(event, elapsed);
   }

   @Override
   public void logEventWithTag(int event, long timestamp, String messageId) {
      RequestTracker target = (RequestTracker) this.target;
      long elapsed = System.currentTimeMillis() - timestamp;
      // Same elapsed calculation as logEvent, reported as a failure tagged with messageId and with
      // the other three fields null.
      target.reporter.recordFailure(event, elapsed, null, null, null, messageId);
   }

   @Override
   public void onSuccess(boolean success) {
      // The boolean is ignored; the call is forwarded only when the host's listener is non-null.
      OverlayHost target = (OverlayHost) this.target;
      d2_2 callback = target.listener;
      if (callback != null) {
         callback.j0();
      }
   }

   @Override
   public void onComplete(TaskHandle task) {
      // Codes other than 24 cancel the scheduled future without interrupting it if it is already
      // running; type 24 tells the wake lock callback to finish.
      if (this.type != 24) {
         ((ScheduledFuture) this.target).cancel(false);
         return;
      }
      WakeLockTask.Callback delegate = (WakeLockTask.Callback) this.target;
      int state = SyncConfig.state;
      delegate.finish();
   }

   @Override
   public void onFailure(Exception exception) {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public void onCanceled() {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public void onTaskSuccess(Object result) {
      ((CountDownLatch) this.target).countDown();
   }

   @Override
   public void logAnalyticsEvent(String event, Bundle bundle) {
      ((EventConnector) this.target).logEvent("clx", event, bundle);
   }

   @Override
   public void handleRequest(SignalRequest request) {
      v1_2 watchdog = (v1_2) this.target;
      watchdog.b(request);
   }

   @Override
   public void reportInitError(Throwable throwable) {
      // Passes the throwable, labelled with the method name string, to the object obtained from
      // the shared AdServices instance, then records a failure on the target generator whose
      // reason is the throwable's message, which may be null.
      r1_2 errorContext = AdServices.instance.errorContext;
      g1_2.d(
         errorContext.e,
         errorContext.f
      ).a(throwable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
      SignalGenerator.logFailure((SignalGenerator) this.target, "sgf", "sgf_reason", throwable.getMessage());
      AdLogger.isLoggable(6);
   }

   @Override
   public void setTarget(Object newTarget) {
      // Only type 9 stores the new value; for other codes the argument must be a SignalWebView, it
      // is only logged, and target stays unchanged.
      if (this.type != 9) {
         SignalWebView webView = (SignalWebView) newTarget;
         AdLogger.debug("Initialized webview successfully for SDKCore.");
      } else {
         this.target = newTarget;
      }
   }



   @Override
   public void setOnCompleteListener(CrumbHandler listener) {
      // Replaces whatever target held, and forwardEventToListener delivers to this handler from
      // then on.
      this.target = listener;
      Log.isLoggable("FirebaseCrashlytics", 3);
   }

   public void runOnBackgroundThread() {
      // Each call creates its own single-thread executor; type 28 runs an ActionRunnable and other
      // codes a BackgroundRunnable, each given this instance and a main-thread handler.
      ExecutorService executor = type != 28 ? Executors.newSingleThreadExecutor() : Executors.newSingleThreadExecutor();
      Handler handler = new Handler(Looper.getMainLooper());
      if (type != 28) {
         executor.execute(new BackgroundRunnable(this, handler));
      } else {
         executor.execute(new ActionRunnable(this, handler));
      }
      // shutdown lets the one queued task finish and then lets the thread exit, so no executor
      // outlives the call.
      executor.shutdown();
   }

   // Inserts the given rows inside a database transaction
   public Object collectSignalsAsync(List adNames, SuspendContinuation continuation) {
      // Type 28 inserts through CategoryDaoImpl and other codes through EventDaoImpl, so target
      // must be the implementation class, not just the interface type passed to the constructor.
      SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
      if (this.type != 28) {
         EventDaoImpl impl = (EventDaoImpl) this.target;
         Object result = TransactionHelpersKt.executeInTransaction(impl.database, true, new EventInsertTask(impl, adNames), continuation);
         // COROUTINE_SUSPENDED is returned as-is so the caller suspends and resumes through the
         // continuation; any other result is reported as UnitValue.
         return result != coroutineSuspended ? UnitValue.INSTANCE : result;
      }
      CategoryDaoImpl dao = (CategoryDaoImpl) this.target;
      Object result = TransactionHelpersKt.executeInTransaction(dao.database, true, new CategoryInsertTask(dao, adNames), continuation);
      return result != coroutineSuspended ? UnitValue.INSTANCE : result;
   }

   @Override
   public ResourceHandle<BitmapDrawable> toBitmapDrawable(ResourceHandle<Bitmap> bitmap, EncodeOptions options) {
      // Wraps the bitmap with the Resources held in target to build the drawable.
      return LazyDrawableResource.wrap(
         (Resources) this.target,
         bitmap
      );
   }

   @Override
   public boolean writeStreamToFile(Object inputStream, File outputFile, EncodeOptions options) {
      InputStream stream = (InputStream) inputStream;
      boolean success = false;
      OutputStream outputStream = null;
      BufferPool pool = (BufferPool) this.target;
      // Borrows a 64 KiB buffer from the pool; it is returned in the finally clause on every path.
      byte[] readBuffer = pool.acquire(
         65536,
         byte[].class
      );
      try {
         outputStream = new FileOutputStream(outputFile);
         int offset = 0;
         // Writes only the count returned by each read, so a short final read does not copy stale
         // buffer bytes.
         while ((offset = stream.read(readBuffer)) != -1) {
            outputStream.write(readBuffer, 0, offset);
         }
         // Closing inside the try means a failure to flush or close leaves success false; the
         // second close in finally is then harmless. The input stream is left open for the caller.
         outputStream.close();
         success = true;
      } catch (IOException exception) {
         Log.isLoggable("StreamEncoder", 3);
      } finally {
         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException ignored) {
            }
         }
         pool.release(readBuffer);
      }
      return success;
   }

   public URLConnection getConnectionBuilder() throws IOException {
      URL url = (URL) this.target;
      // Each call opens a new connection object, which has not connected yet when it is returned.
      return url.openConnection();
   }

   public void removeView(View view) {
      ViewGroupOverlay overlay = (ViewGroupOverlay) this.target;
      // Acts on the overlay captured by the ViewGroup constructor, so the view must have been
      // added to that same overlay.
      overlay.remove(view);
   }

}
