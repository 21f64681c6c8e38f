/*
 * Links frames into a chain: each gives its caller frame and a stack trace element, both nullable.
 */
package app.coroutine;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
public interface CoroutineStackFrame {
    @Nullable
    CoroutineStackFrame getCallerFrame();

    @Nullable
    StackTraceElement getStackTraceElement();
}
