package app.event;

import fw.u_2;
import org.jetbrains.annotations.NotNull;
import vy.c_2;

/**
 * Immutable event carrying one flag. Build and dispatch it through Companion.post.
 */
public final class SwitchEvent2 {

   @NotNull
   public static final SwitchEvent2.Companion Companion = new SwitchEvent2.Companion((u_2)null);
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
       * The argument is never read. This only delegates to the no-argument constructor.
       */
      public Companion(u_2 marker) {
         this();
      }

      public final void post(boolean enabled) {
         c_2.f().o(new SwitchEvent2(enabled));
      }
   }
}
