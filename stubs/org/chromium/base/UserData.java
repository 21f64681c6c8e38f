// Stand-in for Chromium's UserData marker (org.chromium.base; no registry serves it).
package org.chromium.base;

public interface UserData {
}
