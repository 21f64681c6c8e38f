/*
 * Four states a remote load can be in, with an expired token kept apart from other errors.
 */
package com.veldato.maiduidui.libs.repository.remote;

public enum Status {
    SUCCESS,
    ERROR,
    TOKEN_EXPIRED,
    LOADING
}
