package kotlinx.coroutines.selects

import jx.a_2
import jx.b_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@ExperimentalCoroutinesApi
suspend inline fun whileSelect(
    crossinline builder: (a_2<Boolean>.() -> Unit)
) {
    whileSelectLoop@ do {
        // Runs one select round; the loop goes on while the selected clause returns true
        val keepGoing = suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
            val instance = b_2<Boolean>(uCont)
            // A builder exception goes to instance.p0 rather than escaping, so this round still
            // reaches o0 below.
            try {
                instance.builder()
            } catch (e: Throwable) {
                instance.p0(e)
            }
            instance.o0()
        }
        if (!keepGoing) break@whileSelectLoop
    } while (true)
}
