/*
 * Carries an enabled flag that cannot change after construction. Posting goes through the static
 * Companion, whose post wraps the flag in a new instance and sends it to the default EventBus.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;

public final class SwitchEvent2 {

   @NotNull
   public static final SwitchEvent2.Companion Companion = new SwitchEvent2.Companion((DefaultConstructorMarker)null);
   public final boolean enabled;

   public SwitchEvent2(boolean enabled) {
      this.enabled = enabled;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The marker argument is not used; this constructor only calls the no-argument constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void post(boolean enabled) {
         EventBus.getDefault().post(new SwitchEvent2(enabled));
      }
   }
}
