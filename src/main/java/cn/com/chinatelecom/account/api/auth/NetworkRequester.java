/*
 * Turns ConnectivityManager's answers to a cellular request, plus a timer, into one
 * NetworkCallback outcome. request() stores the listener, notes the start, arms the timer and
 * registers this object. Whichever of onAvailable, onUnavailable or the timer reaches the
 * synchronized report() first runs, and the reported flag drops the rest. Reporting never
 * unregisters: the owner must call release(), which does so at most once.
 */
package cn.com.chinatelecom.account.api.auth;

import android.content.Context;
import android.net.*;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

/** Asks for a cellular network; reports exactly one outcome, onTimeout after 2500 ms. */
public class NetworkRequester extends ConnectivityManager.NetworkCallback {
    private final ConnectivityManager manager;
    /**
     * Daemon thread, so a pending timeout cannot keep the process alive; once cancelled a Timer
     * cannot schedule again, so one instance serves one request().
     */
    private final Timer timer = new Timer(true);
    private NetworkCallback callback;
    private long start;
    private boolean reported, released;

    public NetworkRequester(Context context) { manager = context.getSystemService(ConnectivityManager.class); }

    public void request(NetworkCallback callback) {
        this.callback = callback;
        start = SystemClock.elapsedRealtime();
        timer.schedule(new TimerTask() {
            @Override
            public void run() { report(() -> callback.onTimeout(spent())); }
        }, 2500);
        manager.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), this);
    }

    private long spent() { return SystemClock.elapsedRealtime() - start; }

    @Override
    public void onAvailable(Network network) { report(() -> callback.onAvailable(network, spent())); }

    @Override
    public void onUnavailable() { report(callback::onUnavailable); }

    private synchronized void report(Runnable outcome) {
        timer.cancel();
        if (!reported) {
            reported = true;
            outcome.run();
        }
    }

    public synchronized void release() {
        timer.cancel();
        if (!released) {
            released = true;
            manager.unregisterNetworkCallback(this);
        }
    }
}
