// Stand-in for Merlin (com.novoda:merlin, not served): told when the network comes back.
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
