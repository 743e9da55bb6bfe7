package app.shim;

import android.content.Context;
import android.os.Handler;

import app.dao.EventDao;
import app.dao.SourceDao;
import app.repository.EventRepository;
import app.repository.EventsResetTask;
import app.repository.SourcesClearedTask;

import gauges.MemorySampler;
import logging.PerfLogger;
import perf.PerfPreferences;
import samples.MemoryReading;
import timing.Timestamp;

import java.util.Collections;

/**
 * A Runnable whose kind tells which constructor built it and how first and second are cast in run.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                DelegateHolder holder = (DelegateHolder)first;
                String logType = (String)second;
                // Kind 0 has no constructor in this class, so run can never take this branch.
                holder.delegate.onQuery(logType, Collections.emptyList());
                break;
            case 1:
                PerfPreferences perfPreferences = (PerfPreferences)first;
                Context applicationContext2 = (Context)second;
                // The preferences are opened only once, and only when a context is present. A null
                // context leaves the field unset.
                if (perfPreferences.preferences == null && applicationContext2 != null) {
                    perfPreferences.preferences = applicationContext2.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            case 2:
                MemorySampler sampler = (MemorySampler)first;
                Timestamp event = (Timestamp)second;
                PerfLogger logger = MemorySampler.logger;
                MemoryReading reading = sampler.collect(event);
                // A null reading means there was no sample to keep, and nothing is added.
                if (reading != null) {
                    sampler.readings.add(reading);
                }
                break;
            case 3:
                EventRepository holder3 = (EventRepository)first;
                Handler handler = (Handler) second;
                ((EventDao) holder3.eventDao).reset();
                handler.post(EventsResetTask.INSTANCE);
                break;
            case 4:
                androidx.appcompat.widget.d0_2 holder2 = (androidx.appcompat.widget.d0_2)first;
                Handler handler2 = (Handler) second;
                ((SourceDao)holder2.p).deleteAll();
                // This case falls through to default, which only breaks, so the result is the same
                // as if it ended with break.
                handler2.post(SourcesClearedTask.INSTANCE);
            default:
                break;
        }
    }

    public DispatchRunnable(androidx.appcompat.widget.d0_2 object, Handler object2) {
        kind = 4;
        this.first = object;
        this.second = object2;
    }

    public DispatchRunnable(PerfPreferences object, Context object2) {
        kind = 1;
        this.first = object;
        this.second = object2;
    }

    public DispatchRunnable(EventRepository object, Handler object2) {
        kind = 3;
        this.first = object;
        this.second = object2;
    }

    public DispatchRunnable(MemorySampler object, Timestamp object2) {
        kind = 2;
        this.first = object;
        this.second = object2;
    }

}
