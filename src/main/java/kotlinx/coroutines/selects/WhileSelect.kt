package kotlinx.coroutines.selects

import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@ExperimentalCoroutinesApi
suspend inline fun whileSelect(
    crossinline builder: (SelectBuilder<Boolean>.() -> Unit)
) {
    whileSelectLoop@ do {
        // Runs one select round; the loop goes on while the selected clause returns true
        val keepGoing = suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
            val instance = SelectBuilderImpl<Boolean>(uCont)
            // A builder exception goes to instance.handleBuilderException rather than escaping, so
            // this round still reaches getResult below.
            try {
                instance.builder()
            } catch (e: Throwable) {
                instance.handleBuilderException(e)
            }
            instance.getResult()
        }
        if (!keepGoing) break@whileSelectLoop
    } while (true)
}
