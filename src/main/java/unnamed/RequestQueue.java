/*
 * Keeps one queue per process that forwards requests through a bound Messenger. send queues the
 * request and either delivers it at once or starts a bind, and onServiceConnected then drains the
 * queue in order. Each request's task gets a null result once its message is sent. It fails with
 * the send's RemoteException, or with an IOException when the bind fails. Every entry point is
 * synchronized on the instance, so the waiting queue, service and binding change under one lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Hands requests to Google Play services' messaging service through a bound Messenger. A request's
 * task completes once the service has the message, and fails when the service cannot be reached.
 * Requests sent before the service is bound wait in order.
 */
public final class RequestQueue implements ServiceConnection {
    private static RequestQueue instance;

    public int nextRequestId;
    private final Context context;
    private final ArrayDeque<QueueRequest> waiting = new ArrayDeque<>();
    private Messenger service;
    private boolean binding;

    private RequestQueue(Context context) {
        this.context = context;
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so later calls' context arguments are ignored.
            instance = new RequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized CompletableTask send(QueueRequest request) {
        waiting.add(request);
        if (service != null) {
            deliverWaiting();
        } else if (!binding) {
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            // binding stays true until onServiceConnected runs, so sends made while a bind is
            // pending only queue their requests.
            binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!binding) {
                failWaiting(new IOException("MISSING_SERVICE"));
            }
        }
        return request.task;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        binding = false;
        // A null binder fails everything queued, and service stays null, so the next send starts a
        // new bind.
        if (binder == null) {
            failWaiting(new IOException("MISSING_SERVICE"));
            return;
        }
        service = new Messenger(binder);
        deliverWaiting();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    private void deliverWaiting() {
        QueueRequest request;
        while ((request = waiting.poll()) != null) {
            // The request's id and flags travel as arg1 and arg2. The bundle carries this
            // package's name under "pkg" and the request's own bundle under "data".
            Message message = Message.obtain(null, request.what, request.id, request.flags);
            Bundle data = new Bundle();
            data.putString("pkg", context.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
                request.task.trySetResult(null);
            } catch (RemoteException e) {
                // A failed send fails only this request, and the loop goes on draining the rest.
                request.task.trySetException(e);
            }
        }
    }

    private void failWaiting(Exception exception) {
        QueueRequest request;
        while ((request = waiting.poll()) != null) {
            request.task.trySetException(exception);
        }
    }
}
