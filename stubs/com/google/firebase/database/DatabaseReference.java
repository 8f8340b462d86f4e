/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON file of FirebaseDatabase.
 * addChildEventListener reads the node and hands each child, in key order, to onChildAdded on the
 * main thread; the listener stays attached, so a later setValue under the node reaches it too,
 * until removeEventListener.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    /** The attached listeners, by the path that they listen to. */
    private static final Map<String, List<ChildEventListener>> LISTENERS = new HashMap<>();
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
        // Plain string order: keys 10 and 2 arrive as 10 then 2, whereas Firebase puts keys that
        // parse as integers first, in numeric order, so 2 then 10.
        TreeMap<String, JsonElement> children = new TreeMap<>();
        synchronized (LISTENERS) {
            LISTENERS.computeIfAbsent(String.join("/", path), key -> new ArrayList<>()).add(listener);
        }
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
            removeEventListener(listener);
            DatabaseError error = new DatabaseError(file + ": " + e.getMessage());
            main.post(() -> listener.onCancelled(error));
            return listener;
        }
        String previous = null;
        for (Map.Entry<String, JsonElement> entry : children.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            String previousKey = previous;
            main.post(() -> {
                if (isAttached(path, listener)) {
                    listener.onChildAdded(snapshot, previousKey);
                }
            });
            previous = entry.getKey();
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.getOrDefault(String.join("/", path), new ArrayList<>()).remove(listener);
        }
    }

    private static boolean isAttached(String[] path, ChildEventListener listener) {
        synchronized (LISTENERS) {
            return LISTENERS.getOrDefault(String.join("/", path), new ArrayList<>()).contains(listener);
        }
    }

    /**
     * Writes the value, as Gson maps it, at this path of the file, and tells the listeners of the
     * parent node that a child is added or changed.
     */
    public void setValue(Object value) {
        // Firebase's setValue returns a Task that completes once the server has the write; here
        // the file is written before the call returns and nothing is returned.
        JsonElement element = new Gson().toJsonTree(value);
        String[] parentPath = Arrays.copyOf(path, path.length - 1);
        String name = path[path.length - 1];
        synchronized (LISTENERS) {
            JsonObject root;
            try (Reader reader = new FileReader(file)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            JsonObject node = root;
            for (String step : parentPath) {
                if (!(node.get(step) instanceof JsonObject)) {
                    node.add(step, new JsonObject());
                }
                node = node.getAsJsonObject(step);
            }
            boolean added = !node.has(name);
            node.add(name, element);
            try (Writer writer = new FileWriter(file)) {
                new Gson().toJson(root, writer);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Handler main = new Handler(Looper.getMainLooper());
            DataSnapshot snapshot = new DataSnapshot(name, element);
            // Only listeners on the direct parent hear of the write; Firebase also reports it as
            // onChildChanged to listeners on higher ancestors.
            for (ChildEventListener listener : LISTENERS.getOrDefault(String.join("/", parentPath), new ArrayList<>())) {
                main.post(() -> {
                    if (!isAttached(parentPath, listener)) {
                        return;
                    }
                    if (added) {
                        // previousChildName is always null here; Firebase passes the key of the
                        // sibling before it.
                        listener.onChildAdded(snapshot, null);
                    } else {
                        listener.onChildChanged(snapshot, null);
                    }
                });
            }
        }
    }
}
