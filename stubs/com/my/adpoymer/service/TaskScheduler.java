// Stand-in for the ad SDK's task scheduler (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): runs the queued tasks in turn on a worker thread.
package com.my.adpoymer.service;

public class TaskScheduler {
    private final TaskQueue queue;

    public TaskScheduler(TaskQueue queue) {
        this.queue = queue;
    }

    public void start() {
        new Thread(() -> {
            ConcreteTask task;
            while ((task = queue.poll()) != null) {
                task.run();
            }
        }, "adpoymer-tasks").start();
    }
}
