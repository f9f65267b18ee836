// Stand-in for Firebase Realtime Database (not served): a path in the local tree; a listener gets
// the node at that path (or an empty snapshot) on the main thread, or onCancelled when the data
// file can't be read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.io.IOException;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        JsonElement node;
        try {
            node = FirebaseDatabase.readTree();
        } catch (IOException | JsonParseException e) {
            DatabaseError error = new DatabaseError("Could not read the database: " + e.getMessage());
            main.post(() -> listener.onCancelled(error));
            return;
        }
        String key = null;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                key = segment;
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
            }
        }
        DataSnapshot snapshot = new DataSnapshot(key, node);
        main.post(() -> listener.onDataChange(snapshot));
    }
}
