/*
 * Resumes a CancellableContinuation with a value or an exception only while it is still active, so
 * a result that arrives after cancellation or completion is dropped instead of resumed.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationExtKt {
   public static final <T> void resumeIfActive(CancellableContinuation<? super T> continuation, T value) {
      Intrinsics.checkNotNullParameter(continuation, "<this>");
      // Resuming an already completed continuation throws in kotlinx.coroutines, so inactive ones
      // are skipped.
      if (continuation.isActive()) {
         Result.Companion companion = Result.Companion;
         // At runtime a successful Result is the value itself, so the raw value is passed here.
         continuation.resumeWith(value);
      } else {
         Intrinsics.checkNotNullExpressionValue(continuation.getClass().getSimpleName(), "getSimpleName(...)");
         continuation.isCancelled();
         continuation.isCompleted();
      }

   }

   public static final <T> void resumeIfActiveWithException(CancellableContinuation<? super T> continuation, Throwable exception) {
      Intrinsics.checkNotNullParameter(continuation, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      if (continuation.isActive()) {
         Result.Companion companion = Result.Companion;
         continuation.resumeWith(ResultKt.createFailure(exception));
      }

   }
}
