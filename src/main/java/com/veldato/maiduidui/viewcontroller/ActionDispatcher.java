/*
 * Keeps a list of actions and decides which of them fire: notifyReady calls onRun on each action
 * whose priority is not negative, and dispatch calls onFire only on the runnable actions that
 * share the highest priority. Priority starts equal to the type code, so at default priorities
 * TYPE_POST (4) outranks TYPE_AD (2), which outranks TYPE_VIDEO (1).
 */
package com.veldato.maiduidui.viewcontroller;

import java.util.ArrayList;
import java.util.List;

public class ActionDispatcher {

    public List<Action2> actions = new ArrayList<>();

    public static final int TYPE_IDLE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_POST = 4;

    public static abstract class Action2 {
        public int type;
        public String name;
        public int priority;
        public boolean active = false;

        public Action2(int type, String name) {
            this.type = type; this.name = name;

            this.priority = this.type; // 初始的优先级
        }

        public abstract boolean canRun();
        public abstract void onRun();
        public abstract void onFire();

        public int getType() { return type; }
        public int getPriority() { return priority; }
        public String getName() { return name; }
        public void setPriority(int p) {
            priority = p;
        }
        public boolean isActive() { return active; }
        public void setActive(boolean value) {
            active = value;
        }
    }

    /**
     * The same instance is added only once, so no pass calls an action twice.
     */
    public void register(Action2 action) {
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public void notifyReady() {
        for (Action2 action : actions) {
            if (action.getPriority() >= 0) {
                action.onRun();
            }
        }
    }

    public void dispatch() {
        if (actions.isEmpty()) return;

        // 只触发可运行且优先级数值最大的动作
        int priority = -1;
        for (Action2 action : actions) {
            if (action.canRun()) {
                if (action.getPriority() > priority) {
                    priority = action.getPriority();
                }
            }
        }
        // A negative priority can never exceed the starting value of -1, so an action that reports
        // -1 is never fired. When no action can run, the method returns here.
        if (priority < 0) return;
        for (Action2 action : actions) {
            if (action.canRun()) {
                if (action.getPriority() == priority) {
                    // Ties all fire: two runnable actions both at priority 2 each get onFire, in
                    // the order they were registered.
                    action.onFire();
                }
            }
        }
    }

    public void unregister(Action2 action) {
        actions.remove(action);
    }

}
