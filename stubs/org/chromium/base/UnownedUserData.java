// Stand-in for Chromium's UnownedUserData marker (org.chromium.base; no registry serves it).
package org.chromium.base;

public interface UnownedUserData {
}
