// Stand-in for the Realtime Database client: a path into the JSON tree of the file named by the
// system property firebase.database.file (unset, the database is empty).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final Handler main = new Handler(Looper.getMainLooper());

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the file and calls back on the main thread, as the client does once the data is in. */
    public void addValueEventListener(final ValueEventListener listener) {
        try {
            Object node = read();
            for (String key : path.split("/")) {
                if (!key.isEmpty()) node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
            final DataSnapshot snapshot = new DataSnapshot(node);
            main.postAtTime(() -> listener.onDataChange(snapshot), listener, SystemClock.uptimeMillis());
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError(e.toString());
            main.postAtTime(() -> listener.onCancelled(error), listener, SystemClock.uptimeMillis());
        }
    }

    /** Detaches the listener: what it has not been handed yet never reaches it. */
    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }

    private static Object read() throws Exception {
        String file = System.getProperty("firebase.database.file");
        if (file == null) return null;
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new JSONObject(json);
    }
}
