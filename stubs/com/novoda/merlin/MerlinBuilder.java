// Stand-in for Merlin (com.novoda:merlin, not served): chooses which kinds of callbacks the built
// Merlin accepts.
package com.novoda.merlin;

import android.content.Context;

public class MerlinBuilder {
    private boolean connectableCallbacks;
    private boolean disconnectableCallbacks;

    MerlinBuilder() {
    }

    public MerlinBuilder withConnectableCallbacks() {
        connectableCallbacks = true;
        return this;
    }

    public MerlinBuilder withDisconnectableCallbacks() {
        disconnectableCallbacks = true;
        return this;
    }

    public Merlin build(Context context) {
        return new Merlin(context, connectableCallbacks, disconnectableCallbacks);
    }
}
