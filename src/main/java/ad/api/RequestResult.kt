package ad.api

/**
 * Outcome of one ad request as a provider reports it: the request's log id, a code with its
 * description, and the placement it was made for.
 */
interface RequestResult {
    val requestLogId: String
    val code: String
    val desc: String
    val placementId: String
}
