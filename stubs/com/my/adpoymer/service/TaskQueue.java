// Stand-in for the ad SDK's task queue (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them).
package com.my.adpoymer.service;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskQueue {
    private final ConcurrentLinkedQueue<ConcreteTask> tasks = new ConcurrentLinkedQueue<>();

    public void addTask(ConcreteTask task) {
        tasks.add(task);
    }

    ConcreteTask poll() {
        return tasks.poll();
    }
}
