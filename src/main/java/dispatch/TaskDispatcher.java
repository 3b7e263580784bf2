/*
 * Runs exactly one task when executed, chosen by the final taskType field that each constructor
 * fixes. The three untyped fields target, payload and callback carry that task's inputs, and run
 * casts them to whatever the selected case needs. Types 0 to 28 each have a case: some work inline
 * and others (16, 18 and 21 to 27) call a private helper. Any other type, including the one the
 * reordered constructor may receive, falls through to the blob upload in the default branch. There
 * is no shared state between instances beyond the static objects that individual cases reach into.
 */
package dispatch;

import app.dispatch.CacheableResponse;

import app.state2.ListenerHolder;

import app.flow.FlowHolder;
import app.flow.Wrapper;

import media.ServiceHost;
import media.PlayerListenerBase;

import slots.AdSlotInfo;

import levels.EventLevels;

import adquery.CachedAdResult;
import adquery.QueryCache;
import adquery.QueryCallback;
import adquery.QueryRequest;

import upload.UploadContext;

import monitoring.AdAnalytics;
import monitoring.AnalyticsMode;
import monitoring.AnalyticsSetup;
import monitoring.CallbackRegistry;
import monitoring.ClientTask;
import monitoring.MonitorClient;
import monitoring.MonitorSession;
import monitoring.PlaybackState;
import monitoring.SessionHandle;
import monitoring.PlaybackMonitor;
import monitoring.PlayerModule;

import messaging.DirectExecutor;
import messaging.IncomingMessage;
import messaging.LatchListener;
import messaging.MessageManager;
import messaging.MessageRequest;

import adrequest.AdRequestCallback;

import app.util.BaseEvent;

import app.shared.SharedHelpers;

import assurance.AssuranceConstants;
import assurance.BlobUploader;
import assurance.Environment;

import callbacks.TypedCallback;

import collections.MapUtils;

import concurrent.DeferredRunnable;

import content.MediaInfo;

import display.DisplayCallback;

import errors.ErrorEvent;

import exceptions.MonitorException;

import pings.PingCallback;

import player.LegacyPlayer;

import provider.ResultCallable;
import provider.ResultConsumer;

import query.QueryListener;

import reports.SessionReport;

import retry.WorkTask;

import services.AdServices;

import taskutil.TaskHelpers;

import tasks.TaskSource;

import tracking.FlowTracker;

import views.MediaViewBinder;

import web.ScriptInjector;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.internal.ads.BF;
import com.google.android.gms.internal.ads.Ce_2;
import com.google.android.gms.internal.ads.E9_2;
import com.google.android.gms.internal.ads.EF;
import com.google.android.gms.internal.ads.Fb_2;
import com.google.android.gms.internal.ads.Fr;
import com.google.android.gms.internal.ads.Gd_2;
import com.google.android.gms.internal.ads.IF;
import com.google.android.gms.internal.ads.Ib_2;
import com.google.android.gms.internal.ads.Ik_2;
import com.google.android.gms.internal.ads.Im_2;
import com.google.android.gms.internal.ads.JE;
import com.google.android.gms.internal.ads.Kd_2;
import com.google.android.gms.internal.ads.L5_2;
import com.google.android.gms.internal.ads.OD;
import com.google.android.gms.internal.ads.Ot;
import com.google.android.gms.internal.ads.Pu;
import com.google.android.gms.internal.ads.QD;
import com.google.android.gms.internal.ads.UD;
import com.google.android.gms.internal.ads.WD;
import com.google.android.gms.internal.ads.YC;
import com.google.android.gms.internal.ads.Z4_2;
import com.google.android.gms.internal.ads.Zs;
import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.bw;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.g3_2;
import com.google.android.gms.internal.ads.hp;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.i3_2;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.jl_2;
import com.google.android.gms.internal.ads.kn_2;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.nt;
import com.google.android.gms.internal.ads.oq;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.pd;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.rn_2;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.ads.uw;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.ads.x_2;
import com.google.android.gms.internal.ads.yu;
import com.google.android.gms.internal.ads.zD;
import com.urbanairship.iam.view.MediaView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import concurrent.ListenableFuture;

import tasks.TaskResult;

/**
 * Runs one of several small tasks, chosen by taskType.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the switch branch in run and cannot change after construction, so an instance always
     * repeats the same task if run is called more than once.
     */
    public final int taskType;
    /**
     * Its meaning depends on taskType. For example, it is a String action name in case 5, a byte
     * array in the default branch and an IncomingMessage in case 16. A mismatch shows up as a
     * ClassCastException only when run executes, not when the object is built.
     */
    public Object payload;

    /**
     * Like payload, target and callback are public and untyped. Each case decides which concrete
     * objects they must hold, so a caller that pairs the wrong objects with a type fails only
     * inside run.
     */
    public Object target;
    public Object callback;

    /**
     * Sets type 1 but leaves all three fields null. Case 1 calls target.call() and casts callback
     * to a Handler, so the public fields must be assigned before run.
     */
    public TaskDispatcher() {
        this.taskType = 1;
    }

    /**
     * General form: the caller passes taskType and puts each argument into the field with the
     * matching name.
     */
    public TaskDispatcher(Object target, Object payload, Object callback, int taskType) {
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.taskType = taskType;
    }

    /**
     * Stores the same three fields as the form above but takes them in callback, target, payload
     * order. The boolean argument is not kept anywhere.
     */
    public TaskDispatcher(Object callback, Object target, Object payload, int taskType, boolean flag) {
        this.taskType = taskType;
        this.callback = callback;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a type 7 task. Only the weak reference is stored, not the MediaView argument, so case
     * 7 can find the view already collected and then does nothing.
     */
    public TaskDispatcher(MediaView mediaView, WeakReference<MediaView> mediaViewRef, MediaInfo mediaInfo, DisplayCallback bpcCallback) {
        this.taskType = 7;
        this.target = mediaViewRef;
        this.payload = mediaInfo;
        this.callback = bpcCallback;
    }

    /**
     * Overload whose payload must be a String. Cases 0, 5, 9, 10, 12, 14, 15, 19, 20 and 22 read
     * payload as a String.
     */
    public TaskDispatcher(Object callback, String payload, int taskType, Object target) {
        this.taskType = taskType;
        this.callback = callback;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a type 11 task: the Context goes into callback, the settings map into target and the
     * string into payload, matching the casts in case 11.
     */
    public TaskDispatcher(Context context, String payload, Map target) {
        this.taskType = 11;
        this.target = target;
        this.callback = context;
        this.payload = payload;
    }

    /**
     * Case 16. Acknowledges an incoming message when it has an id, and in every path hooks the
     * CountDownLatch held in callback onto the resulting TaskResult.
     */
    private void dispatchMessage() {
        IncomingMessage message = (IncomingMessage) this.payload;
        // With no message id nothing is sent; an already completed result carrying null stands in,
        // so the latch listener below is still attached.
        boolean noMessageId = TextUtils.isEmpty(message.getMessageId());
        Integer productId = null;
        TaskResult result;
        if (noMessageId) {
            result = TaskHelpers.forResult(null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("google.message_id", message.getMessageId());
            Intent intent = message.intent;
            // Guarded by hasExtra because getIntExtra returns its default 0 when the extra is
            // missing; without the guard an absent product id would be sent as 0 rather than
            // omitted.
            if (intent.hasExtra("google.product_id")) {
                productId = intent.getIntExtra("google.product_id", 0);
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId);
            }
            bundle.putBoolean("supports_message_handled", true);
            MessageManager manager = MessageManager.getInstance((Context) this.target);
            int requestId;
            // The counter is read and incremented under the manager's monitor, so two dispatches
            // running at once never build requests with the same id.
            synchronized (manager) {
                requestId = manager.nextRequestId++;
            }
            result = manager.send(new MessageRequest(requestId, 2, bundle, 0));
        }
        DirectExecutor executor = DirectExecutor.instance;
        CountDownLatch latch = (CountDownLatch) this.callback;
        // The listener is attached on DirectExecutor.instance, and the latch is reached through it
        // on both the send path and the empty-id path.
        result.addOnCompleteListener(executor, new LatchListener(latch));
    }

    /**
     * Case 18. Delivers a CacheableResponse to the g3_2 in target: it calls e(result) when there
     * is no error, otherwise h(error) on the listener read from the target's f field. It then
     * calls d or f on the target depending on the intermediate flag, and finally runs the optional
     * bw completion.
     */
    private void handleResponse() {
        // The empty synchronized block only acquires and releases the lock object in target.e, so
        // this thread waits for any thread currently holding that lock before reading the
        // response.
        synchronized (((g3_2) this.target).e) {}
        CacheableResponse response = (CacheableResponse) this.payload;
        j3_2 error = (j3_2) response.error;
        if (error == null) {
            ((g3_2) this.target).e(response.result);
        } else {
            g3_2 request = (g3_2) this.target;
            i3_2 errorListener;
            // The listener field is read under the same lock that guards it elsewhere on the
            // target, and the call on it is made after the lock is released.
            synchronized (request.e) {
                errorListener = request.f;
            }
            errorListener.h(error);
        }
        // Re-reads payload instead of reusing the local response. Intermediate responses take the
        // d branch and final ones take the f branch, each with its own marker string.
        if (((CacheableResponse) this.payload).intermediate) {
            ((g3_2) this.target).d("intermediate-response");
        } else {
            ((g3_2) this.target).f("done");
        }
        // The completion in callback may be null, in which case nothing further runs.
        bw completion = (bw) this.callback;
        if (completion != null) {
            completion.run();
        }
    }

    /**
     * Case 21. Passes the tq payload and the oq config to the loader's a method, wraps the
     * returned future through et.a0 with config.R interpreted as seconds and source.e as the last
     * argument, and attaches an Ik_2 listener that runs on source.c.
     */
    private void chainFuture() {
        rn_2 source = (rn_2) this.target;
        kn_2 loader = source.b;
        oq config = (oq) this.callback;
        ListenableFuture future = et.a0(loader.a((tq) this.payload, config), config.R, TimeUnit.SECONDS, source.e);
        Ik_2 listener = new Ik_2(source, 9);
        // The bw wrapper receives both the future and the listener, and the future invokes it on
        // executor source.c when it completes.
        future.addListener(new bw(0, future, listener), source.c);
    }

    /**
     * Case 22. Builds an mr event from reporter.a and the string payload converted through
     * reporter.c.
     */
    private void reportEvent() {
        Fr reporter = (Fr) this.target;
        mr event = uw.i(reporter.a, 14);
        event.zzi();
        event.c(reporter.c.a((String) this.payload));
        qr tracker = (qr) this.callback;
        // Without a tracker in callback the built event goes straight to reporter.d; with one, the
        // tracker receives the unbuilt event and then h is called on it.
        if (tracker == null) {
            reporter.d.b(event.zzm());
        } else {
            tracker.a(event);
            tracker.h();
        }
    }

    /**
     * Case 23. Sends a transaction on the service's binder carrying a bundle with the caller
     * package and the lt request's two values, plus an st callback bound to the Wrapper
     * completion.
     */
    private void dismissOverlay() {
        lt request = (lt) this.payload;
        Wrapper completion = (Wrapper) this.callback;
        tt service = (tt) this.target;
        String callerPackage = service.b;
        try {
            Ib_2 connection = service.a;
            kt binder = (kt) connection.V;
            // When the connection holds no binder the method returns without sending anything and
            // without touching the completion.
            if (binder != null) {
                Bundle bundle = new Bundle();
                bundle.putString("callerPackage", callerPackage);
                tt.b(request.a, new qt(bundle, 6));
                tt.b(request.b, new qt(bundle, 7));
                st callbackStub = new st(service, completion);
                Z4_2 proxy = (ht) binder;
                // The parcel is filled in a fixed order (bundle, then callback stub) because a
                // Binder receiver reads values in the order they were written.
                Parcel parcel = proxy.U();
                b5_2.c(parcel, bundle);
                b5_2.e(parcel, callbackStub);
                // Transaction code 2 here and code 1 in showOverlay select different operations on
                // the same binder.
                proxy.k3(2, parcel);
            }
        } catch (RemoteException e) {
            // A RemoteException is logged with the caller package as the format argument and is
            // not rethrown, so run returns normally.
            Object[] args = {callerPackage};
            tt.c.c(e, "dismiss overlay display from: %s", args);
        }
    }

    /**
     * Case 24. Like dismissOverlay, but the bundle also carries the window token, layout gravity,
     * vertical margin, window width and fixed mode values, and transaction code 1 is used.
     */
    private void showOverlay() {
        nt request = (nt) this.payload;
        Wrapper completion = (Wrapper) this.callback;
        tt service = (tt) this.target;
        String callerPackage = service.b;
        try {
            Ib_2 connection = service.a;
            kt binder = (kt) connection.V;
            if (binder != null) {
                Bundle bundle = new Bundle();
                bundle.putString("callerPackage", callerPackage);
                // The window token is stored as a binder entry, so it travels as a Binder object
                // rather than as a copied value.
                bundle.putBinder("windowToken", request.a);
                tt.b(request.f, new qt(bundle, 8));
                bundle.putInt("layoutGravity", request.c);
                bundle.putFloat("layoutVerticalMargin", request.d);
                // Display and trigger modes are always 0 here, whatever the request holds.
                bundle.putInt("displayMode", 0);
                bundle.putInt("triggerMode", 0);
                bundle.putInt("windowWidthPx", request.e);
                // Four of these tt.b calls pass null as the value, and each is paired with a qt
                // carrying a different index from 1 to 4.
                tt.b(null, new qt(bundle, 1));
                tt.b(null, new qt(bundle, 2));
                tt.b(request.b, new qt(bundle, 3));
                tt.b(null, new qt(bundle, 4));
                // The stableSessionToken flag is always true for this transaction.
                bundle.putBoolean("stableSessionToken", true);
                st callbackStub = new st(service, completion);
                Z4_2 proxy = (ht) binder;
                Parcel parcel = proxy.U();
                // Unlike dismissOverlay, the caller package is also written as a plain string
                // ahead of the bundle, so the receiver must read that string first.
                parcel.writeString(callerPackage);
                b5_2.c(parcel, bundle);
                b5_2.e(parcel, callbackStub);
                proxy.k3(1, parcel);
            }
        } catch (RemoteException e) {
            Object[] args = {callerPackage};
            tt.c.c(e, "show overlay display from: %s", args);
        }
    }

    /**
     * Case 25. Refreshes the L5_2 queue held by the player's listener from the vu payload's period
     * list, records its first entry and the EF callback when the list is non-empty, fills queue.e
     * if it is still null, and finally calls v with the value from timeline.Y0().
     */
    private void updateMediation() {
        zD player = (zD) this.target;
        // The bare getClass calls act as null checks: each throws NullPointerException on a null
        // reference before any queue field is changed.
        player.getClass();
        Pu periods = ((vu) this.payload).g();
        WD listener = player.c;
        OD timeline = listener.g;
        timeline.getClass();
        L5_2 queue = listener.d;
        queue.getClass();
        // queue.c is replaced in every call, even when the list is empty.
        queue.c = yu.s(periods);
        // On an empty list, queue.a and queue.f keep their previous values, while queue.c already
        // holds the empty copy.
        if (!periods.isEmpty()) {
            queue.a = (EF) periods.get(0);
            EF reading = (EF) this.callback;
            reading.getClass();
            queue.f = reading;
        }
        // queue.e is computed only once, from the timeline and the queue's current c, a and b
        // values; later calls leave an existing value in place.
        if ((EF) queue.e == null) {
            queue.e = L5_2.s(timeline, (yu) queue.c, (EF) queue.a, (pd) queue.b);
        }
        queue.v(timeline.Y0());
    }

    /**
     * Case 26. Unpacks the Pair payload (Integer first, EF second) and passes both, with the BF
     * callback, to k on the event target held by the ServiceHost.
     */
    private void notifyAdRefresh() {
        WD eventTarget = (WD) ((ServiceHost) ((Zs) this.target).b).eventTarget;
        Pair entry = (Pair) this.payload;
        eventTarget.k((Integer) entry.first, (EF) entry.second, (BF) this.callback);
    }

    /**
     * Case 27. Obtains a QD from the WD reached through the host, then passes it to d with code
     * 1009 and a UD built from the same QD, the p0_2 payload and the YC callback. Case 17 follows
     * the same pattern with code 1017 and an Ot.
     */
    private void reportAdEvent() {
        x_2 host = (x_2) this.target;
        host.getClass();
        int hpValue = hp.a;
        WD wd = host.b.a.c0;
        QD qd = wd.i();
        wd.d(qd, 1009, new UD(qd, (p0_2) this.payload, (YC) this.callback));
    }

    @Override
    public final void run() {
        int type = this.taskType;
        switch (type) {
            // Case 0. The listener may be null, and in that case the string and map are silently
            // dropped.
            case 0:
                ListenerHolder listenerHolder = ((ListenerHolder) this.target);
                E9_2 persistenceLayer = (Ce_2) listenerHolder.listener;
                if (persistenceLayer != null) {
                    persistenceLayer.c((String) this.payload, (HashMap) this.callback);
                }
                return;
            // Case 1. Calls target on the current thread and posts the result to the Handler in
            // callback, so the ResultConsumer runs on that Handler's thread.
            case 1:
                Object resultRef;
                try {
                    resultRef = ((ResultCallable) this.target).call();
                } catch (Exception e) {
                    resultRef = null;
                }
                final ResultConsumer resultCall = (ResultConsumer) this.payload;
                Runnable runnable = new DeferredRunnable(13, resultCall, resultRef);
                ((Handler) this.callback).post(runnable);
                return;
            // Case 2. Notifies the tracker's observer with target as the first argument and
            // payload as the second, in that order.
            case 2:
                ((FlowTracker) this.callback).observer.onChanged((FlowHolder) this.target, (FlowHolder) this.payload);
                return;
            // Case 3. Records whether the request's WebView accepts third-party cookies into the
            // bundle payload, then starts an ad load with a builder made from that bundle and the
            // QueryCallback.
            case 3: {
                QueryRequest queryRequest = (QueryRequest) this.target;
                queryRequest.getClass();
                AdServices.instance.cookieHelper.getClass();
                CookieManager manager = BaseEvent.getCookieManager();
                boolean acceptThirdParty = false;
                // When no CookieManager is available the flag stays false, so the load proceeds as
                // if third-party cookies were refused.
                if (manager != null) {
                    acceptThirdParty = manager.acceptThirdPartyCookies(queryRequest.webView);
                }
                Bundle bundleValue = (Bundle) this.payload;
                // The caller's bundle is modified in place before the builder is created from it.
                bundleValue.putBoolean("accept_3p_cookie", acceptThirdParty);
                AdRequest$Builder adRequestBuilder = (AdRequest$Builder) new AdRequest$Builder(0).b(bundleValue);
                AdRequestCallback adRequestCallback = new AdRequestCallback(adRequestBuilder);
                QueryCallback configFlow = (QueryCallback) this.callback;
                Wrapper.loadAd(queryRequest.context, adRequestCallback, configFlow);
                return;
            }
            // Case 4. Serves or queues a query keyed by a single boolean: whether the payload
            // WebView accepts third-party cookies. The cache therefore holds at most two entries,
            // one under true and one under false.
            case 4: {
                QueryCache queryCache = (QueryCache) this.target;
                queryCache.getClass();
                Object webViewObj = this.payload;
                boolean acceptThirdPartyCookies = false;
                // A payload that is not a WebView, null included, uses the false key without
                // consulting the CookieManager.
                if (webViewObj instanceof WebView) {
                    AdServices.instance.cookieHelper.getClass();
                    CookieManager manager = BaseEvent.getCookieManager();
                    if (manager != null) {
                        acceptThirdPartyCookies = manager.acceptThirdPartyCookies((WebView) webViewObj);
                    }
                }
                HashMap cachedResults = queryCache.results;
                Pair agnosticCallbackPair = (Pair) this.callback;
                // The boolean is autoboxed, so lookup and insertion below use Boolean.TRUE or
                // Boolean.FALSE as map keys.
                CachedAdResult cachedAdResult = (CachedAdResult) cachedResults.get(acceptThirdPartyCookies);
                if (cachedAdResult != null) {
                    AdServices.instance.clock.getClass();
                    long val = System.currentTimeMillis();
                    // The comparison is strict. For example, an entry with expiresAt 1000 read at
                    // time 1000 counts as expired and the callback is queued instead of served.
                    if (cachedAdResult.expiresAt > val) {
                        queryCache.deliver(cachedAdResult, agnosticCallbackPair, true);
                        return;
                    }
                }
                // On a miss or an expired entry, the callback pair joins the pending list for its
                // key; the list is created on first use.
                HashMap callbackMap = queryCache.pending;
                List pendingCallbacks = (List) callbackMap.get(acceptThirdPartyCookies);
                if (pendingCallbacks == null) {
                    pendingCallbacks = new ArrayList();
                    callbackMap.put(acceptThirdPartyCookies, pendingCallbacks);
                }
                // The same pair added twice is stored twice, since a List keeps duplicates.
                pendingCallbacks.add(agnosticCallbackPair);
                return;
            }
            // Case 5. Copies the reporter's map so the additions below never change the original,
            // adds the action and the callback pairs, and hands the copy to a with false.
            case 5:
                jl_2 eventReporter = (jl_2) this.target;
                eventReporter.getClass();
                // ConcurrentHashMap rejects null keys and values, which is one reason every put
                // below is guarded by an emptiness check, since TextUtils.isEmpty treats null as
                // empty.
                java.util.concurrent.ConcurrentHashMap concurrentMap = new java.util.concurrent.ConcurrentHashMap(eventReporter.a);
                String actionName = (String) this.payload;
                // An empty or null payload leaves out the action entry but still lets the pairs be
                // added.
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(actionName)) {
                    concurrentMap.put("action", actionName);
                }
                int idx = 0;
                while (true) {
                    // The pairs are read in order, so a later pair overwrites an earlier one with
                    // the same key, and a pair keyed "action" replaces the payload value.
                    Pair[] params = (Pair[]) this.callback;
                    if (idx >= params.length) break;
                    Pair p = params[idx];
                    String key = (String) p.first;
                    String value = (String) p.second;

                    // For example, the pairs ("a","1") and ("b","") add only a=1; ("b","") is
                    // skipped because its value is empty.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        concurrentMap.put(key, value);
                    }
                    idx++;
                }
                eventReporter.a(concurrentMap, false);
                return;
            // Case 6. Builds an Fb_2 from the context and the callback's slot info and passes the
            // QueryListener from callback to its g method.
            case 6:
                AdRequestCallback requestNode = (AdRequestCallback) this.payload;
                Context ctx = (Context) this.target;
                AdSlotInfo slotInfo = requestNode.slotInfo;
                Fb_2 client = new Fb_2(0, ctx, slotInfo);
                client.g((QueryListener) this.callback);
                return;
            // Case 7. The view is held weakly, so if it has been collected the bind is skipped and
            // the DisplayCallback is not called.
            case 7:
                MediaView ref = ((WeakReference<MediaView>) this.target).get();
                if (ref != null) {
                    MediaViewBinder.bind(ref, (MediaInfo) this.payload, (DisplayCallback) this.callback);
                }
                return;
            // Case 8. Sends the task source through the WorkTask, resets its dropped counter to
            // zero, then blocks the running thread for the computed back-off.
            case 8:
                Object[] retryArgs = new Object[1];
                WorkTask finisher = (WorkTask) this.callback;
                SessionReport taskRegistry = (SessionReport) this.target;
                finisher.send(taskRegistry, (TaskSource) this.payload);
                AtomicInteger retryCount = (AtomicInteger) finisher.counter.dropped;
                retryCount.set(0);
                // The base delay is one minute divided by the rate. For example, rate 2 gives
                // 30000 ms; with base 2 and retryStep 3 this is multiplied by 2^3 to give 240000
                // ms.
                double defaultBackoff = 60000.0 / finisher.rate;
                double index = finisher.retryStep();
                double multi = Math.pow(finisher.base, index);
                double nextDelay = defaultBackoff * multi;
                // The delay is capped at 3600000 ms (one hour), so large retry steps cannot make
                // the thread sleep longer than that.
                double jitter = Math.min(3600000.0, nextDelay);
                Locale defaultLocale = Locale.US;
                retryArgs[0] = jitter / 1000.0;
                String.format(defaultLocale, "%.2f", retryArgs);
                String queueId = taskRegistry.sessionId;
                // Casting to long truncates any fractional milliseconds; this value is what
                // Thread.sleep receives.
                long sleepTime = (long) jitter;
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                }
                return;
            // Case 9. Reports an ad error in a fixed order: first merge extra metadata, then stop
            // the monitor if it is still running, then send the payload as a FATAL error, then
            // clean up the analytics object.
            case 9:
                AdAnalytics monitor9 = (AdAnalytics) this.callback;
                if (!monitor9.isReleased()) {
                    Map extraData = (Map) this.target;

                    // A null or empty map skips the metadata update rather than sending nothing.
                    if (extraData != null && !extraData.isEmpty()) {
                        if (!monitor9.isReleased() && (monitor9.monitor != null)) {
                            monitor9.monitor.updateMetadata(extraData);
                        }
                    }

                    // Stopping comes before the error report; the error is still sent through the
                    // same monitor reference afterwards.
                    PlaybackMonitor playbackMonitor = monitor9.monitor;
                    if (playbackMonitor != null && !playbackMonitor.stopped) {
                        playbackMonitor.stop(true);
                    }
                    // The released state is checked again because the earlier steps run between
                    // the first check and this point.
                    if (!monitor9.isReleased()) {
                        if (monitor9.monitor == null) {
                            monitor9.log(4, "reportAdError() : Invalid : Did you report ad playback ended?");
                        } else {
                            int eventLevel = EventLevels.fromName("FATAL");
                            String errorMsg = (String) this.payload;
                            ErrorEvent errorEvent = new ErrorEvent(errorMsg, eventLevel);
                            monitor9.monitor.reportError(errorEvent);
                        }
                    }
                    // Cleanup runs whenever the first released check passed, including when the
                    // monitor was null and only a log line was written.
                    AdAnalytics.cleanUp(monitor9);
                }
                return;
            // Case 10. Reports the event with its argument array on the ad analytics object and,
            // only when a session exists in SERVER_SIDE mode, reports it again to that session.
            case 10:
                AdAnalytics monitor10 = (AdAnalytics) this.callback;
                if (!monitor10.isReleased()) {
                    Object[] applyArgs = (Object[]) this.target;
                    String policyName = (String) this.payload;
                    monitor10.reportEvent(policyName, applyArgs);
                    MonitorSession session = monitor10.videoAnalytics;
                    if (session != null) {
                        AnalyticsMode mType = session.mode;
                        if (mType != null && mType.equals(AnalyticsMode.SERVER_SIDE)) {
                            monitor10.videoAnalytics.reportEvent(policyName, applyArgs);
                        }
                    }
                }
                return;
            // Case 11. Performs global analytics setup while holding AnalyticsSetup.lock, so
            // concurrent setups run one after another.
            case 11:
                synchronized (AnalyticsSetup.lock) {
                    // The listener list is created only once; later setups keep the list they
                    // find.
                    if (AnalyticsSetup.listeners == null) {
                        AnalyticsSetup.listeners = new CopyOnWriteArrayList<>();
                    }
                    // The target map is merged into any settings already stored before initialize
                    // receives the same map, the context from callback and the payload string.
                    AnalyticsSetup.settings = MapUtils.merge(AnalyticsSetup.settings, (Map) this.target);
                    AnalyticsSetup.initialize((Context) this.callback, (String) this.payload, (Map) this.target);
                    // Each setup replaces the registry's callback with a new TypedCallback.
                    CallbackRegistry.getInstance().callback = new TypedCallback(24);
                }
                return;
            // Case 12. Routes the state name in payload: the two wait or bumper start names pause
            // monitoring, the two matching end names resume it, and any other name is sent as an
            // event with the target map.
            case 12:
                SessionHandle handle = (SessionHandle) this.callback;
                if (!handle.isReleased()) {
                    String stateName = (String) this.payload;
                    // The comparisons call equals on the constant, so a null state name matches
                    // none of them and is sent as an ordinary event.
                    if (!"Conviva.UserWaitStarted".equals(stateName)
                            && !"Conviva.BumperVideoStarted".equals(stateName)) {
                        if (!"Conviva.UserWaitEnded".equals(stateName)
                                && !"Conviva.BumperVideoEnded".equals(stateName)) {
                            ((SessionHandle) this.callback).monitor.sendEvent(stateName, (Map) this.target);
                        } else {
                            SessionHandle resumeHandle = (SessionHandle) this.callback;
                            if (!resumeHandle.isReleased()) {
                                PlaybackMonitor monitor13 = resumeHandle.monitor;
                                if (monitor13 == null) {
                                    resumeHandle.log(4, "resumeMonitoring() : Invalid : Did you report playback ended?");
                                } else {
                                    // Resuming reattaches the stored player state under the
                                    // monitor's lock, so it cannot interleave with a pause holding
                                    // the same lock.
                                    synchronized (monitor13) {
                                        PlaybackState stateObj = monitor13.playerState;
                                        if (stateObj != null) {
                                            int monId = monitor13.playerId;
                                            // No attach is attempted when playerId is -2 or when
                                            // no player state is stored.
                                            if (monId != -2) {
                                                try {
                                                    monitor13.client.attachPlayer(monId, stateObj);
                                                } catch (MonitorException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Pausing does not detach directly: it schedules a ClientTask with mode 1
                        // on the client's scheduler, and only when the client reports ready.
                        SessionHandle pauseHandle = (SessionHandle) this.callback;
                        if (!pauseHandle.isReleased()) {
                            PlaybackMonitor pauseMonitor = pauseHandle.monitor;
                            if (pauseMonitor == null) {
                                pauseHandle.log(4, "pauseMonitoring() : Invalid : Did you report playback ended?");
                            } else {
                                int pausedId = pauseMonitor.playerId;
                                // Both the state and the id are checked under the monitor's lock
                                // before scheduling.
                                synchronized (pauseMonitor) {
                                    if (pauseMonitor.playerState != null && pauseMonitor.playerId != -2) {
                                        try {
                                            MonitorClient monitorClient = pauseMonitor.client;
                                            if (monitorClient.isReady()) {
                                                ClientTask detachTask = new ClientTask(monitorClient, pausedId, 1);
                                                monitorClient.scheduler.schedule(detachTask, "Client.detachPlayer");
                                            }
                                        } catch (MonitorException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 13:
                // picks a player proxy class by reflection, from the player object or the module setting
                SessionHandle handleObjInit = (MonitorSession) this.callback;
                boolean initialized = handleObjInit.isReleased();
                if (initialized) {
                    return;
                }
                // Only the first map of the array is consulted, and only when no player object is
                // given.
                Map[] screenInfoArr = (Map[]) this.target;
                Map info = null;
                if (screenInfoArr.length > 0) {
                    info = screenInfoArr[0];
                }

                Object playerRef = this.payload;
                // With a player object, the class is tested by assignability, so subclasses of the
                // listed types also match.
                if (playerRef != null) {
                    Class playerClass = playerRef.getClass();
                    Class wrapperClass = null;
                    try {
                        // Each of the four checks can overwrite wrapperClass, so when a player
                        // matches several types the last matching check wins.
                        boolean isExoPlayer = LegacyPlayer.class.isAssignableFrom(playerClass);
                        if (isExoPlayer) {
                            wrapperClass = Class.forName("com.conviva.playerinterface.CVExoPlayerListener");
                        }
                    } catch (Exception e) {
                        e.toString();
                        // Each lookup has its own try block, so a class that cannot be loaded only
                        // logs at level 2 and the remaining checks still run.
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }
                    try {
                        boolean isSup = PlayerListenerBase.class.isAssignableFrom(playerClass);
                        if (isSup) {
                            wrapperClass = Class.forName("com.conviva.playerinterface.CVMediaExoPlayerListener");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }
                    try {
                        int exoViewFlag = com.brightcove.player.view.BrightcoveExoPlayerVideoView.c;
                        boolean isExo3 = com.brightcove.player.view.BrightcoveExoPlayerVideoView.class.isAssignableFrom(playerClass);
                        if (!isExo3) {
                            int videoViewFlag = com.brightcove.player.view.BrightcoveVideoView.b;
                            boolean isNex3 = com.brightcove.player.view.BrightcoveVideoView.class.isAssignableFrom(playerClass);
                            if (isNex3) {
                                wrapperClass = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
                            }
                        } else {
                            wrapperClass = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }
                    try {
                        Class nexPlayClass = Class.forName("com.nexstreaming.nexplayerengine.NexPlayer");
                        boolean isNexPlay = nexPlayClass.isAssignableFrom(playerClass);
                        if (isNexPlay) {
                            wrapperClass = Class.forName("com.conviva.playerinterface.nexstreaming.CVNexPlayerInterfaceSimplified");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }

                    // When no check matched, nothing is constructed and nothing is logged.
                    if (wrapperClass != null) {
                        try {
                            Class[] params = new Class[2];
                            params[0] = Object.class;
                            params[1] = MonitorSession.class;
                            // The chosen class must have a public constructor taking (Object,
                            // MonitorSession); without one, NoSuchMethodException is logged with
                            // the "4" prefix.
                            java.lang.reflect.Constructor ctor = wrapperClass.getConstructor(params);
                            Object resultObj = ctor.newInstance(playerRef, handleObjInit);
                            if (resultObj != null) {
                                throw new ClassCastException();
                            }
                            if (resultObj != null) {
                                throw new ClassCastException();
                            }
                        } catch (InstantiationException e) {
                            handleObjInit.log(2, "1 No player proxy initialized : " + e.getMessage());
                        } catch (IllegalAccessException e) {
                            handleObjInit.log(2, "2No player proxy initialized : " + e.getMessage());
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            handleObjInit.log(2, "3No player proxy initialized : " + e.getCause());
                        } catch (NoSuchMethodException e) {
                            handleObjInit.log(2, "4No player proxy initialized : " + e.getMessage());
                        }
                    }
                } else if (info != null && info.containsKey("Conviva.Module")) {
                    // In this branch the player type comes from the module value in the first map,
                    // not from a player object, and the same four class lookups apply.
                    PlayerModule modInstance = null;
                    if (info.containsKey("Conviva.Module")) {
                        modInstance = (PlayerModule) info.get("Conviva.Module");
                    }
                    Class wrapClass = null;
                    try {
                        boolean isExo = modInstance == PlayerModule.ExoPlayer;
                        if (isExo) {
                            wrapClass = Class.forName("com.conviva.playerinterface.CVExoPlayerListener");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }
                    try {
                        boolean isExo3Module = modInstance == PlayerModule.ExoPlayer3;
                        if (isExo3Module) {
                            wrapClass = Class.forName("com.conviva.playerinterface.CVMediaExoPlayerListener");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }
                    try {
                        boolean is_Brightcove = modInstance == PlayerModule.Brightcove;
                        if (is_Brightcove) {
                            wrapClass = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }
                    try {
                        boolean is_Nex = modInstance == PlayerModule.NexStreaming;
                        if (is_Nex) {
                            wrapClass = Class.forName("com.conviva.playerinterface.nexstreaming.CVNexPlayerInterfaceSimplified");
                        }
                    } catch (Exception e) {
                        e.toString();
                        handleObjInit.log(2, "No player proxy initialized : " + e.getMessage());
                    }

                    if (wrapClass != null) {
                        try {
                            Class[] ctorRef = new Class[2];
                            ctorRef[0] = Object.class;
                            ctorRef[1] = MonitorSession.class;
                            java.lang.reflect.Constructor ctor = wrapClass.getConstructor(ctorRef);
                            // The constructor receives null as the player because none was
                            // supplied.
                            Object obj = ctor.newInstance(null, handleObjInit);
                            if (obj != null) {
                                throw new ClassCastException();
                            }
                            if (obj != null) {
                                throw new ClassCastException();
                            }
                        } catch (InstantiationException e) {
                            handleObjInit.log(2, "1 No player proxy initialized : " + e.getMessage());
                        } catch (IllegalAccessException e) {
                            handleObjInit.log(2, "2No player proxy initialized : " + e.getMessage());
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            handleObjInit.log(2, "3No player proxy initialized : " + e.getCause());
                        } catch (NoSuchMethodException e) {
                            handleObjInit.log(2, "4No player proxy initialized : " + e.getMessage());
                        }
                    }
                }
                return;
            // Case 14. Forwards the event name and argument array to the session unless it has
            // been released.
            case 14:
                SessionHandle session14 = (MonitorSession) this.callback;
                if (!session14.isReleased()) {
                    session14.reportEvent((String) this.payload, (Object[]) this.target);
                }
                return;
            // Case 15. Injects the payload string into the target WebView through ScriptInjector's
            // static method; the injector in callback is only null-checked.
            case 15:
                ((ScriptInjector) this.callback).getClass();
                ScriptInjector.inject((android.webkit.WebView) this.target, (String) this.payload);
                return;

            case 16:
                dispatchMessage();
                return;

            // Case 17. Same steps as reportAdEvent, but with code 1017 and an Ot built from the
            // QD, the p0_2 payload and the YC callback.
            case 17:
                x_2 host = (x_2) this.target;
                host.getClass();
                int hpValue = hp.a;
                WD wd = host.b.a.c0;
                QD qd = wd.i();
                p0_2 data = (p0_2) this.payload;
                YC config = (YC) this.callback;
                Ot ot = new Ot(qd, data, config);
                wd.d(qd, 1017, ot);
                return;

            case 18:
                handleResponse();
                return;

            // Case 19. Calls c on the player's e0 with the labels "error", "what" and "extra"
            // alternating with the payload and target strings; the call is skipped when e0 is
            // null.
            case 19:
                Kd_2 mediaPlayer = ((Gd_2) this.callback).e0;
                if (mediaPlayer != null) {
                    String segmentKey = (String) this.payload;
                    String tableName = (String) this.target;
                    mediaPlayer.c("error", "what", segmentKey, "extra", tableName);
                }
                return;

            // Case 20. Sets event_state to 1 on every offline_buffered_pings row whose
            // gws_query_id equals the payload string, then calls Im_2.c with the database and the
            // PingCallback.
            case 20:
                ContentValues updateValues = new ContentValues();
                updateValues.put("event_state", Integer.valueOf(1));
                String advertisingId = (String) this.payload;
                String[] whereArgs = new String[]{advertisingId};
                android.database.sqlite.SQLiteDatabase liteDb = (android.database.sqlite.SQLiteDatabase) this.target;
                // The payload is bound as a selection argument rather than concatenated into the
                // SQL. The returned row count is not used, so zero matches still lead to the
                // Im_2.c call.
                int updated = liteDb.update("offline_buffered_pings", updateValues, "gws_query_id = ?", whereArgs);
                PingCallback clientCallback = (PingCallback) this.callback;
                Im_2.c(liteDb, clientCallback);
                return;

            case 21:
                chainFuture();
                return;

            case 22:
                reportEvent();
                return;

            case 23:
                dismissOverlay();
                return;

            case 24:
                showOverlay();
                return;

            case 25:
                updateMediation();
                return;

            case 26:
                notifyAdRefresh();
                return;

            case 27:
                reportAdEvent();
                return;

            // Case 28. Calls k on the IF payload with 0, the a value from the JE target and the BF
            // callback.
            case 28:
                EF firstAd = ((JE) this.target).a;
                BF callbackRef = (BF) this.callback;
                IF newInsts = (IF) this.payload;
                newInsts.k(0, firstAd, callbackRef);
                return;

            // Reached for any taskType outside 0 to 28. It needs a byte array payload, a
            // BlobUploader target and an UploadContext callback.
            default:
                // uploads the bytes as a blob and reports the returned id
                byte[] fileBytes = (byte[]) this.payload;
                BlobUploader uploader = (BlobUploader) this.target;
                UploadContext uploadContext = (UploadContext) this.callback;
                try {
                    String serviceUrl = "";
                    Environment griffonType = uploader.environment;
                    HashSet envSet = AssuranceConstants.keys;
                    // A null environment or PROD leaves the host unchanged; any other environment
                    // inserts a hyphen and its value into the host name.
                    if (griffonType != null && griffonType != Environment.PROD) {
                        serviceUrl = "-".concat(griffonType.value);
                    }
                    String sessionId = uploader.sessionId;
                    String sessionSuffix = "";
                    // A null or empty session id is sent as an empty validationSessionId query
                    // value.
                    if (sessionId != null && !sessionId.isEmpty()) {
                        sessionSuffix = sessionId;
                    }
                    String baseUrl = "https://blob" + serviceUrl + ".griffon.adobe.com";
                    String endpointUrl = new Uri.Builder().encodedPath(baseUrl).appendPath("api").appendPath("FileUpload").appendQueryParameter("validationSessionId", sessionSuffix).build().toString();
                    // The connection is opened through FirebasePerfUrlConnection.instrument, so
                    // the request is timed by that library before it is cast to HttpURLConnection.
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) com.google.firebase.perf.network.FirebasePerfUrlConnection.instrument(new java.net.URL(endpointUrl).openConnection());

                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("File-Content-Type", "image/jpeg");
                    // Content-Length is the byte array's length. For example, a 2048-byte
                    // screenshot sends "2048".
                    connection.setRequestProperty("Content-Length", "" + fileBytes.length);
                    connection.setRequestProperty("Accept", "application/json");

                    java.io.OutputStream rawOut = connection.getOutputStream();
                    java.io.DataOutputStream dataOut = new java.io.DataOutputStream(rawOut);
                    // The bytes are written before any response is read, and reading the response
                    // code afterwards completes the request.
                    dataOut.write(fileBytes);

                    // The status code and message are read but not checked here. For error
                    // statuses, getInputStream throws IOException, which is reported by the
                    // IOException handler below.
                    int statusCode = connection.getResponseCode();
                    String statusMsg = connection.getResponseMessage();
                    java.io.InputStream rawIn = connection.getInputStream();
                    java.io.InputStreamReader readerIn = new java.io.InputStreamReader(rawIn);
                    java.io.BufferedReader bufReader = new java.io.BufferedReader(readerIn);

                    StringBuilder builderVal = new StringBuilder();
                    while (true) {
                        // Lines are joined without separators, which is harmless for JSON because
                        // line breaks are only whitespace in it.
                        String lineVal = bufReader.readLine();
                        if (lineVal == null) break;
                        builderVal.append(lineVal);
                    }

                    dataOut.flush();
                    dataOut.close();

                    String jsonStr = builderVal.toString();
                    org.json.JSONObject respObj = new org.json.JSONObject(jsonStr);
                    // A non-empty "error" value goes to onError and returns, so a response
                    // carrying both an error and an id is treated as a failure.
                    if (respObj.has("error")) {
                        String errStr = respObj.getString("error");
                        if (!errStr.isEmpty()) {
                            uploadContext.onError("Error occurred when posting blob, error - " + errStr);
                            return;
                        }
                    }

                    // A response with neither an error nor an id reports nothing to the upload
                    // context.
                    if (respObj.has("id")) {
                        String elementId = respObj.getString("id");
                        if (elementId.isEmpty()) {
                            SharedHelpers.reportFailure(uploadContext, "Uploading Blob failed, Invalid BlobId returned from the fileStorage server");
                        } else {
                            SharedHelpers.sendScreenshotEvent(uploadContext, elementId);
                        }
                    }
                } catch (org.json.JSONException jsonEx) {
                    SharedHelpers.reportFailure(uploadContext, "Uploading Blob failed, Json exception while parsing response, Error - " + jsonEx);
                } catch (java.net.MalformedURLException netEx) {
                    SharedHelpers.reportFailure(uploadContext, String.format("Uploading Blob failed, MalformedURLException %s", netEx));
                } catch (java.io.IOException ioEx) {
                    SharedHelpers.reportFailure(uploadContext, String.format("Uploading Blob failed, IOException %s", ioEx));
                } catch (Exception genericEx) {
                    SharedHelpers.reportFailure(uploadContext, String.format("Uploading Blob failed with Exception : %s", genericEx));
                }
                return;
        }
    }
}
