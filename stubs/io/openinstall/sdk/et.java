// Stand-in for the OpenInstall SDK's result holder, named as the callers name it (et.a_2; no
// registry serves the SDK): a result code, its message and an optional detail.
package io.openinstall.sdk;

public final class et {
    private et() {
    }

    public static class a_2 {
        /** Result code. */
        public int i;
        /** Message. */
        public String j;
        /** Detail, may be empty. */
        public String l;

        public a_2(int code, String message, String detail) {
            this.i = code;
            this.j = message;
            this.l = detail;
        }
    }
}
