package com.dorrivel.lib.network.http;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the running requests of each owner (a screen), so they can be ended together.
 */
public class LifecycleRequests {
    private static final LifecycleRequests INSTANCE = new LifecycleRequests();

    private final Map<Object, CompositeDisposable> requests = new HashMap<>();

    public static LifecycleRequests getInstance() {
        return INSTANCE;
    }

    public void add(Object owner, Disposable request) {
        CompositeDisposable ownerRequests = requests.get(owner);
        if (ownerRequests == null) {
            ownerRequests = new CompositeDisposable();
            requests.put(owner, ownerRequests);
        }
        ownerRequests.add(request);
    }

    /**
     * Disposes every request the owner added and forgets them.
     */
    public void cancel(Object owner) {
        CompositeDisposable ownerRequests = requests.remove(owner);
        if (ownerRequests != null) {
            ownerRequests.dispose();
        }
    }
}
