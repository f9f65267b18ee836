// Stand-in for Merlin (com.novoda:merlin, not served): while bound, it listens for the system's
// connectivity broadcast and reports each change of the active network's state, as read from the
// ConnectivityManager, to the registered callbacks; like the system's network callback that Merlin
// registers, binding while a network is up reports it as a connection. A test flips the network (e.g. with
// ShadowConnectivityManager.setActiveNetworkInfo) and sends ConnectivityManager.CONNECTIVITY_ACTION.
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Merlin {
    private final Context context;
    private final List<Connectable> connectables;
    private final List<Disconnectable> disconnectables;
    private BroadcastReceiver receiver;
    private boolean connected;

    Merlin(Context context, boolean connectableCallbacks, boolean disconnectableCallbacks) {
        this.context = context;
        this.connectables = connectableCallbacks ? new ArrayList<>() : null;
        this.disconnectables = disconnectableCallbacks ? new ArrayList<>() : null;
    }

    public void registerConnectable(Connectable connectable) {
        if (connectables == null) {
            throw new IllegalStateException("Call withConnectableCallbacks() on the builder before registering a Connectable");
        }
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (disconnectables == null) {
            throw new IllegalStateException("Call withDisconnectableCallbacks() on the builder before registering a Disconnectable");
        }
        disconnectables.add(disconnectable);
    }

    /** Starts listening; the state at this moment is the one later changes are measured against. */
    public void bind() {
        if (receiver != null) {
            return;
        }
        connected = isConnected();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        if (connected && connectables != null) {
            BroadcastReceiver bound = receiver;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (receiver == bound) {
                    for (Connectable connectable : new ArrayList<>(connectables)) {
                        connectable.onConnect();
                    }
                }
            });
        }
    }

    public void unbind() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void onConnectivityChanged() {
        boolean now = isConnected();
        if (now == connected) {
            return;
        }
        connected = now;
        if (now && connectables != null) {
            for (Connectable connectable : new ArrayList<>(connectables)) {
                connectable.onConnect();
            }
        } else if (!now && disconnectables != null) {
            for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
                disconnectable.onDisconnect();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder extends MerlinBuilder {
        public Builder() {
        }
    }
}
