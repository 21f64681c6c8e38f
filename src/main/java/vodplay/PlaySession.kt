package vodplay

/**
 * The play page's per-episode session. VideoPlayController resets it each time another episode
 * loads; no state is kept in it yet.
 */
object PlaySession {
    fun reset() {
    }
}
