/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON file of FirebaseDatabase.
 * addChildEventListener reads the node once and hands each child, in key order, to onChildAdded
 * on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final String file;
    private final String[] path;

    DatabaseReference(String file, String[] path) {
        this.file = file;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(file, childPath);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        TreeMap<String, JsonElement> children = new TreeMap<>();
        try (Reader reader = new FileReader(file)) {
            JsonElement node = JsonParser.parseReader(reader);
            for (String name : path) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            if (node instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) node).entrySet()) {
                    children.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(file + ": " + e.getMessage());
            main.post(() -> listener.onCancelled(error));
            return listener;
        }
        String previous = null;
        for (Map.Entry<String, JsonElement> entry : children.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            String previousKey = previous;
            main.post(() -> listener.onChildAdded(snapshot, previousKey));
            previous = entry.getKey();
        }
        return listener;
    }
}
