package com.veldato.flutter.model;

/**
 * Result codes sent to Flutter under the "status" key of a channel reply.
 */
public class DataModel {

    public static final int SUCCESS = 0;

    public static final int NET_ERROR = -1;
}
