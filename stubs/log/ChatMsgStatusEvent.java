// Stand-in for the KCG acceleration SDK's check of its native library, named as its caller
// (syrobex.KcgManager) names it: KcgManager runs check(context, name) before it starts KsService,
// whose methods are native. The SDK's native library is not shipped with this build, so the check
// answers false, and KcgManager reports -3 and asks its upgrader (upgrade.AdResourceCache) instead.
package log;

import android.content.Context;

public final class ChatMsgStatusEvent {
    private ChatMsgStatusEvent() {
    }

    /** Whether the SDK's native library is there to be loaded: it is not, so false. */
    public static boolean check(Context context, String name) {
        return false;
    }
}
