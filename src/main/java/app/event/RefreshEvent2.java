/*
 * Fieldless event posted through its static Companion, whose post sends a new instance to the
 * default EventBus on every call.
 */
package app.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;

public final class RefreshEvent2 {

   @NotNull
   public static final RefreshEvent2.Companion Companion = new RefreshEvent2.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public Companion() {
      }

      /**
       * The marker argument is ignored; this constructor only delegates to the no-argument one.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void post() {
         EventBus.getDefault().post(new RefreshEvent2());
      }
   }
}
