// Stand-in for React Native's bridgeless ReactHostImpl: the executor its task continuations run on,
// its dev support, state logger, lifecycle state, listener groups and current activity; a failed
// instance start handed back to it is kept.
package com.facebook.react.runtime;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import unnamed.HostDevSupport;
import unnamed.LifecycleStateHolder;
import unnamed.ListenerGroup;
import unnamed.ReactHostHandle;
import unnamed.StateLogger;
import unnamed.ValueReceiver;

public class ReactHostImpl implements ReactHostHandle, ValueReceiver {
    public final Executor e;
    public HostDevSupport f;
    public final StateLogger n = new StateLogger();
    public final LifecycleStateHolder o = new LifecycleStateHolder(n);
    public final CopyOnWriteArrayList<ListenerGroup> r = new CopyOnWriteArrayList<>();
    public Activity activity;
    public final List<Object> failedStarts = new CopyOnWriteArrayList<>();

    public ReactHostImpl(Executor executor) {
        this.e = executor;
    }

    public Activity b() {
        return activity;
    }

    @Override
    public void receive(Object failedTask) {
        failedStarts.add(failedTask);
    }
}
