/*
 * Holds one ad request's result for RequestResult, plus the ad platform's own code and message.
 */
package ad.splash2

import ad.api.RequestResult

class AdRequestResult(override val requestLogId:String,
                      override val code: String,
                      override val desc: String,
                      val platFormCode: String,
                      val platFormMsg: String,
                      override val placementId:String
) : RequestResult
