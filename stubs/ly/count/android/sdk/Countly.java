/*
 * One shared instance keeps consents and queued requests under its own lock. Here init only sets a
 * flag, and events and handled exceptions queue whether or not init ran or consent was given; the
 * Countly SDK drops them for features lacking consent when consent is required.
 */
package ly.count.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the Countly SDK: recorded events and handled exceptions wait in a local request
 * queue, and no request is ever sent.
 */
public class Countly {
    private static final Countly instance = new Countly();
    private boolean initialized;
    private final Set<String> consents = new HashSet<>();
    private final List<Request> requests = new ArrayList<>();

    public static Countly sharedInstance() {
        return instance;
    }

    public synchronized Countly init(Context context) {
        initialized = true;
        return this;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public Consent consent() {
        return new Consent();
    }

    public Crashes crashes() {
        return new Crashes();
    }

    public Events events() {
        return new Events();
    }

    public RequestQueue requestQueue() {
        return new RequestQueue();
    }

    /** One queued request: an event (key and segmentation) or a handled exception. */
    public static final class Request {
        public final String key;
        public final Throwable exception;
        public final Map<String, Object> segmentation;

        Request(String key, Throwable exception, Map<String, Object> segmentation) {
            this.key = key;
            this.exception = exception;
            this.segmentation = segmentation;
        }
    }

    public class Consent {
        public void giveConsent(String[] features) {
            synchronized (Countly.this) {
                consents.addAll(Arrays.asList(features));
            }
        }

        public void removeConsent(String[] features) {
            synchronized (Countly.this) {
                consents.removeAll(Arrays.asList(features));
            }
        }

        public boolean getConsent(String feature) {
            synchronized (Countly.this) {
                return consents.contains(feature);
            }
        }
    }

    public class Crashes {
        public void recordHandledException(Throwable exception, Map<String, Object> segmentation) {
            synchronized (Countly.this) {
                requests.add(new Request(null, exception, segmentation));
            }
        }
    }

    public class Events {
        public void recordEvent(String key, Map<String, Object> segmentation) {
            synchronized (Countly.this) {
                requests.add(new Request(key, null, segmentation));
            }
        }
    }

    public class RequestQueue {
        /** Drops every queued request. */
        public void flushQueues() {
            synchronized (Countly.this) {
                requests.clear();
            }
        }

        public List<Request> pendingRequests() {
            synchronized (Countly.this) {
                return new ArrayList<>(requests);
            }
        }
    }
}
