package app.event;

import fw.u_2;
import org.jetbrains.annotations.NotNull;
import vy.c_2;

public final class RefreshEvent2 {

   @NotNull
   public static final RefreshEvent2.Companion Companion = new RefreshEvent2.Companion((u_2)null);

   public static final class Companion {
      public Companion() {
      }

      /**
       * The argument is never read. This only delegates to the no-argument constructor.
       */
      public Companion(u_2 marker) {
         this();
      }

      /**
       * Each call dispatches a new RefreshEvent2 that carries no data.
       */
      public final void post() {
         c_2.f().o(new RefreshEvent2());
      }
   }
}
