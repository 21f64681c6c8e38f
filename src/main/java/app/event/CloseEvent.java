/*
 * Fieldless signal whose post reuses one shared static instance rather than creating a new object
 * each time.
 */
package app.event;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;

public final class CloseEvent {

   @NotNull
   public static final CloseEvent instance = new CloseEvent();

   @JvmStatic
   public static final void post() {
      EventBus.getDefault().post(instance);
   }
}
