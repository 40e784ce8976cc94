/*
 * Keeps TaskItems by key in a map that other code can read or replace through static accessors.
 * getTaskValue returns a task's value by key, and allDone reports whether no stored task is still
 * pending.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TaskRegistry {
    private Map<String, TaskItem> tasks = new HashMap<>();

    public interface TaskListener extends Callback {
    }

    public TaskRegistry() {
        // The handler is created but not kept.
        new Handler(Looper.getMainLooper());
    }

    public static Map getTasks(TaskRegistry taskRegistry) {
        return taskRegistry.tasks;
    }

    /**
     * Returns null both for an unknown key and when the map has been set to null.
     */
    public static TaskItem getTask(TaskRegistry taskRegistry, String key) {
        Map<String, TaskItem> map = taskRegistry.tasks;
        if (map != null) {
            return map.get(key);
        }
        return null;
    }

    public static Map setTasks(TaskRegistry taskRegistry, Map map) {
        taskRegistry.tasks = map;
        return map;
    }

    public final String getTaskValue(String key) {
        TaskItem taskItem;
        Map<String, TaskItem> map = this.tasks;
        if (map != null) {
            taskItem = map.get(key);
        } else {
            taskItem = null;
        }
        if (taskItem != null) {
            return taskItem.getValue();
        }
        return null;
    }

    /**
     * Iterating over a copied list of values keeps the loop independent of later changes to the
     * map. An empty registry counts as done.
     */
    public final synchronized boolean allDone() {
        Iterator it = new ArrayList<>(this.tasks.values()).iterator();
        while (it.hasNext()) {
            if (((TaskItem) it.next()).isPending()) {
                return false;
            }
        }
        return true;
    }

    public final void addTask(String key) {
        // Adding an existing key replaces its item with a fresh TaskItem.
        this.tasks.put(key, new TaskItem(key));
    }
}
