/*
 * Subclasses the Getui push service and adds no behaviour of its own.
 */
package com.veldato.maiduidui.service;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
