// Stand-in for Chromium's UnownedUserDataHost (org.chromium.base; no registry serves it): the
// callers only name the type.
package org.chromium.base;

public class UnownedUserDataHost {
}
