/*
 * One class serves as many small callbacks and adapters, selected by the kind code each
 * constructor sets. first and second hold operands whose types depend on kind. j, onSuccess,
 * onFailure, invoke and toString switch on kind; other methods assume the matching constructor was
 * used and throw ClassCastException otherwise. Kind 7 accumulates URL-safe Base64 text that
 * toString finalizes. Kind 20 splits character sequences through a SplitStrategy. Kind 17 routes
 * every measurement call to one of two bridges chosen by a flag.
 */
package app.shim;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.i0_2;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.c3_2;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.u6_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import script.EventData;
import script.EventValue;
import script.ListenerProxy;
import script.NumberValue;
import script.ScriptFunction;
import script.ScriptValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import adsdk.AdManifest;
import adsdk.AdResponse;
import adsdk.AdResult;
import adsdk.AdapterException;
import adsdk.AdapterHolder;
import adsdk.AdapterWrapper;
import adsdk.AnalyticsService;
import adsdk.BitReader;
import adsdk.ByteReader;
import adsdk.ByteSegment;
import adsdk.CharFilter;
import adsdk.ClickHandler;
import adsdk.CompiledPattern;
import adsdk.DispatchTarget;
import adsdk.ElementSource;
import adsdk.EventDispatch;
import adsdk.EventForwarder;
import adsdk.EventInvoker;
import adsdk.EventTime;
import adsdk.Flag;
import adsdk.FlagRegistry;
import adsdk.Flags;
import adsdk.InterstitialRenderer;
import adsdk.JsonSource;
import adsdk.LoadEvent;
import adsdk.LoadInfo;
import adsdk.MeasurementBridge;
import adsdk.MediationAdapterWrapper;
import adsdk.MediationCallback;
import adsdk.NativeAdController;
import adsdk.PatternSplitStrategy;
import adsdk.PayloadData;
import adsdk.PendingTracker;
import adsdk.PipelineInput;
import adsdk.PipelineOutput;
import adsdk.PlaybackListener;
import adsdk.QueuedAction;
import adsdk.ResultCallback;
import adsdk.RewardedCallback;
import adsdk.SectionConsumer;
import adsdk.SectionReader;
import adsdk.ServiceCall;
import adsdk.ShowException;
import adsdk.ShowListener;
import adsdk.ShowableAd;
import adsdk.SignalFactory;
import adsdk.SignalProvider;
import adsdk.SignalSource;
import adsdk.SignalSourceFactory;
import adsdk.SplitIterable;
import adsdk.SplitStrategy;
import adsdk.StreamReader;
import adsdk.StringSource;
import adsdk.TrackData;
import adsdk.ValidatorBridge;

import adlog.AdLog;
import adserror.AdFailure;
import convert.Numbers;
import evaluation.EvaluationScope;
import handlers.PostedAction;
import messaging.CompatMessenger;
import pipeline.Stage;
import rpc.RequestRegistry;
import tasks.AsyncOperation;
import tasks.CompletionListener;
import tasks.OperationSource;
import wrapper.WrappedObject;
import wrapper.WrappedObjectImpl;

public class VariantHolder implements CompletionListener, SectionConsumer, com.google.android.gms.ads.mediation.b_2, JsonSource, ResultCallback, ClickHandler, ServiceCall, MeasurementBridge, ShowableAd, EventInvoker, EventDispatch, SignalFactory {

    /**
     * Examples of the mapping: 13 holds a PendingTracker and a ResultCallback, and 22 holds an
     * EventTime and a LoadEvent.
     */
    public final int kind;
    /**
     * first and second are not final because toString for kind 7 clears both after closing the
     * streams.
     */
    public Object first;
    public Object second;

    /**
     * Only kinds 7 and 28 get purpose-built operands; every other value falls to the default
     * branch and stores library-provided defaults.
     */
    public VariantHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.first = new ByteArrayOutputStream(4096);
                // The encoder writes into the buffer held in first. URL_SAFE uses '-' and '_' in
                // place of '+' and '/', and NO_WRAP emits no line breaks.
                this.second = new Base64OutputStream(((ByteArrayOutputStream)first), Base64.URL_SAFE | Base64.NO_WRAP);
                break;
            case 28:
                // Both maps key ScriptFunctions by Integer, so evaluateAll runs them in ascending
                // key order.
                this.first = new TreeMap();
                this.second = new TreeMap();
                break;
            default:
                this.first = k7_2.v;
                ElementSource<Object> elements = u6_2.q;
                this.second = f7_2.t;
                break;

        }
    }

    /**
     * Kind 18: sets immersive mode, then chooses a show path by the renderer's config level. With
     * interstitialThreshold at 2, level 1 calls show() and level 2 or more calls showWithContext
     * with the Context wrapped.
     */
    @Override
    public void show(boolean z, Context context, ShowListener showListener) throws ShowException {
        InterstitialRenderer renderer = (InterstitialRenderer)this.first;
        AdapterHolder adapterHolder = (AdapterHolder) this.second;
        Objects.requireNonNull(renderer);
        try {
            ((AdapterWrapper) adapterHolder.adapter).setImmersiveMode(z);
            if (renderer.config.level < FlagRegistry.INSTANCE.values.get(Flags.interstitialThreshold).intValue()) {
                AdapterWrapper wrapper = (AdapterWrapper) adapterHolder.adapter;
                Objects.requireNonNull(wrapper);
                try {
                    wrapper.delegate.show();
                } catch (Throwable th) {
                    // Any Throwable from the adapter becomes AdapterException; the outer catch
                    // logs it and rethrows it as ShowException.
                    throw new AdapterException(th);
                }
            } else {
                AdapterWrapper wrapper2 = (AdapterWrapper) adapterHolder.adapter;
                Objects.requireNonNull(wrapper2);
                try {
                    wrapper2.delegate.showWithContext(new WrappedObjectImpl<>(context));
                } catch (Throwable th2) {
                    throw new AdapterException(th2);
                }
            }
            return;
        } catch (AdapterException e) {
            AdLog.error("Cannot show interstitial.");
            // getCause is the adapter's original Throwable, so callers see that failure rather
            // than the wrapper.
            throw new ShowException(e.getCause());
        }
    }

    @Override
    public void process(PipelineInput input, PipelineOutput output, Stage stage) {

    }

    /**
     * Kind 14: forwards a click with the stored ViewGroup only when the controller's view map has
     * an entry for at least one name in c3_2.C. A null map or no match does nothing.
     */
    @Override
    public void performClick() {
        NativeAdController controller = (NativeAdController)this.first;
        u6_2<String> assetNames = c3_2.C;
        Map<String, WeakReference<View>> o = controller.viewMap();
        if (o != null) {
            // count comes from field s of the cast list and bounds the scan; the first matching
            // index ends the method.
            int count = ((f7_2) assetNames).s;
            int index = 0;
            while (index < count) {
                int next = index + 1;
                // Only whether the name has a map entry is tested; a WeakReference whose view has
                // been cleared still counts.
                if (o.get((String) ((f7_2) assetNames).get(index)) == null) {
                    index = next;
                } else {
                    ((NativeAdController) first).onClick((ViewGroup) this.second);
                    return;
                }
            }
        }
    }

    /**
     * Kind 15: sends a validatorHtmlLoaded message carrying the id taken from the stored map
     * through the bridge's messenger.
     */
    @Override
    public void onValidatorLoaded(boolean z) {
        ValidatorBridge bridge = (ValidatorBridge) this.first;
        Map map = (Map)this.second;
        Objects.requireNonNull(bridge);
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "validatorHtmlLoaded");
        hashMap.put("id", (String) map.get("id"));
        bridge.messenger.send("sendMessageToNativeJs", hashMap);
    }

    /**
     * Kind 3: accepts only a section whose first byte is 0 and whose next byte has its top bit
     * set. It skips six bytes, reads the remainder as 4-byte entries and finally drops any reader
     * stored under key 0. For example, 12 remaining bytes give 3 entries.
     */
    @Override
    public void consume(ByteReader reader) {
        if (reader.readUnsignedByte() != 0) {
            return;
        }
        if ((reader.readUnsignedByte() & 128) != 0) {
            reader.skipBytes(6);
            int entryCount = reader.bytesLeft() / 4;
            for (int i = 0; i < entryCount; i++) {
                // Each entry is copied into the 4-byte buffer from the kind 3 constructor, so
                // decoding restarts at bit 0: a 16-bit number, 3 skipped bits, then a 13-bit id.
                reader.readInto((BitReader) this.first, 4);
                int programNumber = ((BitReader) this.first).readBits(16);
                ((BitReader) first).skipBits(3);
                // An entry whose number is 0 only skips its 13-bit field and registers nothing.
                if (programNumber == 0) {
                    ((BitReader) this.first).skipBits(13);
                } else {
                    int pid = ((BitReader) this.first).readBits(13);
                    // A reader is registered once per pid; a repeated pid leaves the existing
                    // reader and remainingSections unchanged.
                    if (((StreamReader) this.second).sectionReaders.get(pid) == null) {
                        StreamReader streamReader = (StreamReader) this.second;
                        com.google.android.gms.internal.ads.j_2 payloadReader = new com.google.android.gms.internal.ads.j_2(streamReader, pid);
                        streamReader.sectionReaders.put(pid, new SectionReader(payloadReader));
                        ((StreamReader) this.second).remainingSections++;
                    }
                }
            }
            ((StreamReader) this.second).sectionReaders.remove(0);
        }
    }

    // Runs every stored function against the event; a result of 2 or -1 restores the event's state from before the call.
    public void evaluateAll(EvaluationScope evalScope, i0_2 host) {
        // One EventValue wraps host for every call, so a function sees the changes earlier
        // functions made unless a restore undid them.
        EventValue eventValue = new EventValue(host);
        TreeMap treeMap = (TreeMap)this.first;
        for (Integer num : ((Set<Integer>)treeMap.keySet())) {
            // A fresh snapshot is taken before each function, so a restore rolls back only that
            // function's changes.
            EventData snapshot = ((EventData) host.r).clone();
            // A function that returns a non-number gets -1 from resolveResultCode, so its changes
            // are rolled back.
            int resolveResultCode = resolveResultCode(evalScope, (ScriptFunction) ((TreeMap) this.first).get(num), eventValue);
            if (resolveResultCode == 2 || resolveResultCode == -1) {
                host.r = snapshot;
            }
        }
        // Functions in second run after all of first; their codes are ignored and nothing is
        // restored.
        for (Integer num2 : ((Set<Integer>)((TreeMap) this.second).keySet())) {
            resolveResultCode(evalScope, (ScriptFunction) ((TreeMap) this.second).get(num2), eventValue);
        }
    }

    /**
     * Kind 2: removes the source from the registry's pending set when its operation completes,
     * without looking at the outcome.
     */
    @Override
    public void onComplete(AsyncOperation operation) {
        RequestRegistry registry = (RequestRegistry) this.second;
        OperationSource source = (OperationSource) this.first;
        registry.pendingSources.remove(source);
    }

    /**
     * Kind 9 logs the adapter class and error fields, then calls the three MediationCallback
     * failure methods in order. Every other kind passes only the failure details to the
     * RewardedCallback in first.
     */
    @Override
    public void j(AdFailure failure) {
        switch (this.kind) {
            case 9:
                try {
                    // The never-taken throw lets the RemoteException catch compile. A
                    // RemoteException from a callback skips the remaining callbacks and is
                    // swallowed after a log-level check.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    String canonicalName = ((MediationAdapterWrapper) this.second).adapter.getClass().getCanonicalName();
                    int code = failure.code;
                    String message = failure.message;
                    String domain = failure.domain;
                    // The capacity only presizes the buffer. 85 is the 74 characters of fixed text
                    // plus 11 for the longest int, "-2147483648"; String.valueOf makes a null
                    // field count as 4.
                    int capacity = String.valueOf(canonicalName).length() + 85 + String.valueOf(message).length()
                            + String.valueOf(domain).length();
                    AdLog.debug(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to load mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ")
                            .append(message).append(". ErrorDomain = ").append(domain).toString());
                    ((MediationCallback) this.first).onFailure(failure.toDetails());
                    ((MediationCallback) this.first).onFailureWithMessage(failure.code, failure.message);
                    ((MediationCallback) this.first).onFailureCode(failure.code);
                } catch (RemoteException e) {
                    AdLog.isLoggable(6);
                }
                return;
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((RewardedCallback) this.first).onFailure(failure.toDetails());
                } catch (RemoteException e) {
                    AdLog.isLoggable(6);
                }
                return;
        }
    }

    /**
     * Kind 17: the flag is read on every call, so a change takes effect on the next delegated
     * call; true picks first, false picks second.
     */
    public MeasurementBridge selectDelegate() {
        Flag flag = Flags.preferFirstBridge;
        return ((Boolean) FlagRegistry.INSTANCE.values.get(flag)).booleanValue() ? (MeasurementBridge) this.first : (MeasurementBridge) this.second;
    }

    @Override
    public void start(WrappedObject handle) {
        selectDelegate().start(handle);
    }

    @Override
    public WrappedObject createSession(String str, WebView webView, String str2, String str3, String str4, d1_2 typeOption, c1_2 ownerOption, String str5) {
        // The third and fourth arguments are replaced with "" and "javascript" before delegating,
        // so str2 and str3 have no effect.
        return selectDelegate().createSession(str, webView, "", "javascript", str4, typeOption, ownerOption, str5);
    }

    @Override
    public String versionFor(Context context) {
        return selectDelegate().versionFor(context);
    }

    @Override
    public void touch(MotionEvent motionEvent) {
        ((NativeAdController)first).onTouch(null, motionEvent);
    }

    @Override
    public void registerView(WrappedObject handle, View view) {
        selectDelegate().registerView(handle, view);
    }

    @Override
    public WrappedObject createSessionWithOwner(String str, WebView webView, String str2, String str3, String str4, String str5, d1_2 typeOption, c1_2 ownerOption, String str6) {
        // Applies the same replacement of the third and fourth arguments as createSession.
        return selectDelegate().createSessionWithOwner(str, webView, "", "javascript", str4, str5, typeOption, ownerOption, str6);
    }

    @Override
    public void dispatchTo(AnalyticsService service) {
        // Kind 11: logs through the service with the constant "am", the event name stored in first
        // and the stored Bundle.
        service.logEvent("am", (String) first, (Bundle) this.second);
    }

    @Override
    public void addFriendlyView(WrappedObject handle, View view) {
        selectDelegate().addFriendlyView(handle, view);
    }

    @Override
    public boolean initialize(Context context) {
        return selectDelegate().initialize(context);
    }

    /**
     * Kind 12 reports a result built from the request's fields with the stored string and the
     * success value. Kind 13 releases the tracker, then forwards the result. Other kinds hand the
     * stored response and manifest to obj.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 12:
                String str = (String) obj;
                ((l2_2)this.second).w.report(((l2_2) this.second).v.build(((l2_2) this.second).t, ((l2_2)this.second).u, false, (String) first, str, ((l2_2) this.second).u.metadata));
                break;
            case 13:
                AdResult result = (AdResult) obj;
                // The release comes before the callback, so the tracker is freed even if the
                // callback throws.
                PendingTracker.release((PendingTracker) second);
                ((ResultCallback) first).onSuccess(result);
                break;
            default:
                ((com.google.android.gms.internal.ads.d2_2) obj).x0((AdResponse)first, (AdManifest)this.second);
        }
    }

    /**
     * Kinds 22 and 23 forward the stored EventTime with the LoadEvent or LoadInfo. Every branch
     * casts obj to PlaybackListener, so a non-listener throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 22:
                EventTime eventTime = (EventTime) this.first;
                LoadEvent loadEvent = (LoadEvent) this.second;
                ((PlaybackListener) obj).onLoad(eventTime, loadEvent);
                break;
            case 23:
                EventTime eventTime2 = (EventTime) this.first;
                LoadInfo loadInfo = (LoadInfo) this.second;
                ((PlaybackListener) obj).onLoadInfo(eventTime2, loadInfo);
                int dataType = loadInfo.dataType;
                break;
            case 24:
                PlaybackListener listener = (PlaybackListener) obj;
                break;
            case 25:
                PlaybackListener listener2 = (PlaybackListener) obj;
                break;
            default:
                PlaybackListener listener3 = (PlaybackListener) obj;
                break;
        }
    }

    /**
     * Kind 14: returns the controller's state JSON unchanged.
     */
    @Override
    public JSONObject stateJson() {
        return ((NativeAdController) first).stateJson();
    }

    @Override
    public JSONObject assetJson() {
        return ((NativeAdController) first).assetJson();
    }

    /**
     * Kind 12 builds the same report as onSuccess with null in place of the success string. Kind
     * 13 releases the tracker before forwarding the Throwable. Other kinds return without acting.
     */
    @Override
    public void onFailure(Throwable th) {
        int currentKind = this.kind;
        if (currentKind != 12) {
            if (currentKind == 13) {
                PendingTracker.release((PendingTracker) second);
                ((ResultCallback)first).onFailure(th);
                return;
            }
            return;
        }
        ((l2_2)this.second).w.report(((l2_2) this.second).v.build(((l2_2) this.second).t, ((l2_2)this.second).u, false, (String) first, null, ((l2_2) this.second).u.metadata));
    }

    /**
     * Kind 19: passes the stored event to the forwarder's target.
     */
    @Override
    public void deliverEvent() {
        ((EventForwarder)first).target.deliver((n0_2)second);
    }

    /**
     * Kind 27: each call pairs the stored application context with a new source created by the
     * stored factory.
     */
    @Override
    public SignalSource create() {
        return new SignalProvider((Context)first, ((SignalSourceFactory) second).create());
    }

    /**
     * Kind 17: the session is finished on whichever bridge the flag currently selects.
     */
    @Override
    public void finish(WrappedObject handle) {
        selectDelegate().finish(handle);
    }

    /**
     * Kind 0: the set is backed by an IdentityHashMap, so membership compares references rather
     * than equals().
     */
    public VariantHolder(Database database) {
        this.kind = 0;
        this.first = Collections.newSetFromMap(new IdentityHashMap());
        this.second = database;
    }

    /**
     * Builds a kind 20 splitter that uses the compiled pattern as its split strategy.
     */
    public static VariantHolder wrap(CompiledPattern pattern) {
        return new VariantHolder(new PatternSplitStrategy(pattern));
    }

    /**
     * The strategy is given this holder together with the text to split.
     */
    public Iterator<String> iterate(CharSequence charSequence) {
        return ((SplitStrategy) second).iterator(this, charSequence);
    }

    /**
     * Null text is rejected at call time; the returned iterable keeps this holder and the text.
     */
    public Iterable<String> tokens(CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        return new SplitIterable(this, charSequence);
    }

    /**
     * Kind 1 accepts a binder with the plain messenger descriptor, stored in first, or the compat
     * descriptor, stored in second, and leaves the other field null. Any other descriptor throws
     * RemoteException.
     */
    public VariantHolder(IBinder iBinder) throws RemoteException {
        this.kind = 1;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.first = new Messenger(iBinder);
            this.second = null;
            return;
        }
        if (!"com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            String valueOf = String.valueOf(interfaceDescriptor);
            if (valueOf.length() != 0) {
                "Invalid interface descriptor: ".concat(valueOf);
            }
            throw new RemoteException();
        }
        this.second = new CompatMessenger(iBinder);
        this.first = null;
    }

    /**
     * The function gets a one-element argument list. A NumberValue result is converted with
     * Numbers.toInt; any other result yields -1, which evaluateAll treats like 2.
     */
    public static final int resolveResultCode(EvaluationScope evalScope, ScriptFunction function, ScriptValue argument) {
        ScriptValue result = function.call(evalScope, Collections.singletonList(argument));
        if (result instanceof NumberValue) {
            return Numbers.toInt(result.numberValue());
        }
        return -1;
    }

    /**
     * Kind 6: the action runs later on the stored Handler's looper thread, wrapped with this
     * holder in a PostedAction.
     */
    public void postTask(QueuedAction action) {
        ((Handler)first).post(new PostedAction(this, action));
    }

    /**
     * Kind 27: storing the application context keeps the holder from retaining a shorter-lived
     * context such as an activity.
     */
    public VariantHolder(Context context) {
        this.kind = 27;
        SignalSourceFactory factory = new SignalSourceFactory();

        this.first = context.getApplicationContext();
        this.second = factory;
    }

    /**
     * Kind 7 returns the Base64 text and then nulls both fields; kind 8 returns the cached string,
     * which may be null; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        int currentKind = this.kind;
        if (currentKind == 7) {
            try {
                ((Base64OutputStream)this.second).close();
            } catch (IOException e) {
                AdLog.isLoggable(6);
            }
            try {
                ((ByteArrayOutputStream)first).close();
                return ((ByteArrayOutputStream) first).toString();
            } catch (IOException e) {
                AdLog.isLoggable(6);
                // When closing fails, "" is returned, and the finally block still clears both
                // fields.
                return "";
            } finally {
                this.first = null;
                this.second = null;
            }
        } else if (currentKind != 8) {
            return super.toString();
        } else {
            return (String) this.first;
        }
    }

    /**
     * Kind 4: a string paired with a PayloadData.
     */
    public VariantHolder(String str, PayloadData payload) {
        this.kind = 4;
        this.first = str;
        this.second = payload;
    }

    /**
     * Kind 6: a null Handler fails here, not later in postTask.
     */
    public VariantHolder(Handler handler, DispatchTarget target) {
        this.kind = 6;
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = target;
    }

    /**
     * Kind 12: the request goes in second and the string in first; onSuccess and onFailure read
     * them in that arrangement.
     */
    public VariantHolder(l2_2 request, String str) {
        this.kind = 12;
        this.second = request;
        this.first = str;
    }

    /**
     * Kind 29: the listener proxy is in first and the service in second.
     */
    public VariantHolder(AppMeasurementDynamiteService service, ListenerProxy listener) {
        this.kind = 29;
        this.second = service;
        this.first = listener;
    }

    /**
     * Kind 11: the event name and Bundle that dispatchTo logs.
     */
    public VariantHolder(String str, Bundle bundle) {
        this.kind = 11;
        this.first = str;
        this.second = bundle;
    }

    /**
     * Kind 2: onComplete removes the source in first from the registry in second.
     */
    public VariantHolder(RequestRegistry registry, OperationSource source) {
        this.kind = 2;
        this.second = registry;
        this.first = source;
    }

    /**
     * Kind 3: the 4-byte scratch buffer matches the entry size that consume reads.
     */
    public VariantHolder(StreamReader streamReader) {
        this.kind = 3;
        this.second = streamReader;
        this.first = new BitReader(new byte[4], 4, 2);
    }

    /**
     * Kind 8: the value is read once here; a RemoteException leaves first null, which toString
     * then returns.
     */
    public VariantHolder(StringSource source) {
        this.kind = 8;
        this.second = source;
        String value;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            value = source.value();
        } catch (RemoteException e) {
            AdLog.isLoggable(6);
            value = null;
        }
        this.first = value;
    }

    /**
     * Kind 9: j logs the adapter's class name and reports failures to the callback.
     */
    public VariantHolder(MediationAdapterWrapper adapterWrapper, MediationCallback callback) {
        this.kind = 9;
        this.second = adapterWrapper;
        this.first = callback;
    }

    /**
     * Kind 10: j reports only to the RewardedCallback in first.
     */
    public VariantHolder(RewardedCallback rewardedCallback, MediationCallback callback) {
        this.kind = 10;
        this.first = rewardedCallback;
        this.second = callback;
    }

    /**
     * Kind 17: selectDelegate chooses between these two on every delegated call.
     */
    public VariantHolder(MeasurementBridge primary, MeasurementBridge fallback) {
        this.kind = 17;
        this.first = primary;
        this.second = fallback;
    }

    /**
     * Kind 13: the tracker is released before either callback path runs.
     */
    public VariantHolder(PendingTracker tracker, ResultCallback callback) {
        this.kind = 13;
        this.second = tracker;
        this.first = callback;
    }

    /**
     * Kind 15: the map must hold the id sent when the validator loads.
     */
    public VariantHolder(ValidatorBridge bridge, Map map) {
        this.kind = 15;
        this.first = bridge;
        this.second = map;
    }

    /**
     * Kind 14: serves the click, touch and JSON methods.
     */
    public VariantHolder(NativeAdController controller, ViewGroup group) {
        this.kind = 14;
        this.first = controller;
        this.second = group;
    }

    /**
     * Kind 18: serves show().
     */
    public VariantHolder(InterstitialRenderer renderer, AdapterHolder adapterHolder) {
        this.kind = 18;
        this.first = renderer;
        this.second = adapterHolder;
    }

    /**
     * Kind 19: serves deliverEvent().
     */
    public VariantHolder(EventForwarder forwarder, n0_2 event) {
        this.kind = 19;
        this.first = forwarder;
        this.second = event;
    }

    /**
     * Kind 16: onSuccess's default branch passes these two to obj.
     */
    public VariantHolder(AdResponse response, AdManifest manifest) {
        this.kind = 16;
        this.first = response;
        this.second = manifest;
    }

    /**
     * Kind 20: first starts as CharFilter.NONE, and second holds the strategy that iterate uses.
     */
    public VariantHolder(SplitStrategy strategy) {
        this.kind = 20;
        CharFilter filter = CharFilter.NONE;
        this.second = strategy;
        this.first = filter;
    }

    /**
     * Kind 25: an event time with an exception; invoke only casts the listener for this kind.
     */
    public VariantHolder(EventTime eventTime, Exception exception) {
        this.kind = 25;
        this.first = eventTime;
        this.second = exception;
    }

    /**
     * Kind 26: an event time with a string; invoke handles it in its default branch.
     */
    public VariantHolder(EventTime eventTime, String str) {
        this.kind = 26;
        this.first = eventTime;
        this.second = str;
    }

    /**
     * Kind 22: invoke forwards both values to onLoad.
     */
    public VariantHolder(EventTime eventTime, LoadEvent loadEvent) {
        this.kind = 22;
        this.first = eventTime;
        this.second = loadEvent;
    }

    /**
     * Kind 23: invoke forwards both values to onLoadInfo.
     */
    public VariantHolder(EventTime eventTime, LoadInfo loadInfo) {
        this.kind = 23;
        this.first = eventTime;
        this.second = loadInfo;
    }

    /**
     * Kind 24: an event time with track data.
     */
    public VariantHolder(EventTime eventTime, TrackData trackData) {
        this.kind = 24;
        this.first = eventTime;
        this.second = trackData;
    }

    /**
     * Kind 21: each array is wrapped with its full length, so a zero-length array gives a segment
     * of length 0.
     */
    public VariantHolder(byte[] firstBytes, byte[] secondBytes) {
        this.kind = 21;
        int length = firstBytes.length;
        this.first = new ByteSegment(firstBytes, length);
        int length1 = secondBytes.length;
        this.second = new ByteSegment(secondBytes, length1);
    }
}
