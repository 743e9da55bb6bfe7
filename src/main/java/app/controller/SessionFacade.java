/*
 * Implements ServiceApi by forwarding every call to the one ServiceClient given at construction.
 * Setters and submissions wrap their arguments in a call object, hand it to the client's
 * taskExecutor and return without waiting for a result. The two string queries also hand off a
 * task, but give it a fresh BlockingResult and then block the caller for a bounded time while
 * reading it. The remaining getters and logEntry call the client directly and return its answer on
 * the caller's thread.
 */
package app.controller;

import android.os.Bundle;

import e5.BlockingResult;
import e5.BundleCall;
import e5.EntryCall;
import e5.NameCall;
import e5.QueryCall;
import e5.ServiceClient;
import e5.ValueCall;

import j5.ServiceApi;

import java.util.List;
import java.util.Map;

public final class SessionFacade implements ServiceApi {

    /**
     * Every method, whether it queues a task or calls directly, goes through this one client, and
     * being final it cannot be swapped after construction.
     */
    public final ServiceClient executor;

    public SessionFacade(ServiceClient executor) {
        this.executor = executor;
    }

    @Override
    public final void beginSession(String sessionName) {
        ServiceClient client = executor;
        NameCall task = new NameCall(client, sessionName);
        client.taskExecutor.execute(task);
    }

    @Override
    public final void setUserId(String userId) {
        ServiceClient client = executor;
        ValueCall task = new ValueCall(client, userId);
        client.taskExecutor.execute(task);
    }

    @Override
    public final void submitEntry(String name, String value, Bundle params) {
        ServiceClient client = executor;
        EntryCall task = new EntryCall(client, name, value, params);
        client.taskExecutor.execute(task);
    }

    @Override
    public final String queryFast() {
        ServiceClient client = executor;
        // A new holder for each call; the task receives it, and awaitString reads whatever the
        // task stores there.
        BlockingResult result = new BlockingResult();
        QueryCall task = new QueryCall(client, result);
        client.taskExecutor.execute(task);
        // Waits at most 50 ms for the result
        return result.awaitString(50L);
    }

    @Override
    public final String querySlow() {
        ServiceClient client = executor;
        BlockingResult result = new BlockingResult();
        // Same pattern as queryFast, but the task is a ValueCall built on the holder instead of a
        // user id, and the wait is ten times longer.
        ValueCall task = new ValueCall(client, result);
        client.taskExecutor.execute(task);
        // Waits at most 500 ms for the result
        return result.awaitString(500L);
    }

    @Override
    public final List getEntries(String origin, String prefix) {
        return executor.getEntries(origin, prefix);
    }

    @Override
    public final Map getProperties(String origin, String name, boolean includeRealtimeEvents) {
        return executor.getProperties(origin, name, includeRealtimeEvents);
    }

    @Override
    public final void setUserProperties(Bundle userProperties) {
        ServiceClient client = executor;
        BundleCall task = new BundleCall(client, userProperties);
        client.taskExecutor.execute(task);
    }

    @Override
    public final void logEntry(String name, String value, Bundle params) {
        // Unlike submitEntry, no EntryCall is queued here: logInternal is called directly with the
        // same three arguments plus two fixed true flags and a null.
        executor.logInternal(name, value, params, true, true,
                null);
    }

    @Override
    public final long nextId() {
        return executor.nextId();
    }

    @Override
    public final int getMaxCount(String origin) {
        return executor.getMaxCount(origin);
    }

    @Override
    public final String getInstanceId() {
        return executor.getInstanceId();
    }

    @Override
    public final String getAppId() {
        return executor.getAppId();
    }
}
