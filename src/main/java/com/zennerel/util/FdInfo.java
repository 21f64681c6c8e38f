/*
 * Immutable record of one open file descriptor: its number, the target its /proc link resolves to,
 * and a coarse category. SignUtil builds these when listing descriptors.
 */
package com.zennerel.util;

public class FdInfo {
    public final int fd;
    public final Type type;
    public final String target;

    /**
     * UNKNOWN also covers descriptors whose link could not be read.
     */
    public enum Type {
        SOCKET, PIPE, ANON_INODE, MEMFD, DEVICE, FILE, UNKNOWN
    }

    public FdInfo(int fd, String target, Type type) {
        this.fd = fd;
        this.target = target;
        this.type = type;
    }

    public int getFd() {
        return fd;
    }

    public String getTarget() {
        return target;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FdInfo{" +
                "fd=" + fd +
                ", type=" + type +
                ", target=" + target +
                '}';
    }
}
