/*
 * Proceeds along the chain unless ViewUtil.isClickThrottled() reports true, in which case the
 * check stops silently without interrupt.
 */
package app.vote;

import app.common.ViewUtil;
import check.CheckChain;
import check.PublishValidator;

public class LoginCheckValidator extends PublishValidator {


    @Override
    public void check(CheckChain checkChain) {
        if (ViewUtil.isClickThrottled()) {
            return;
        } else {
            proceed(checkChain);
        }
    }
}
