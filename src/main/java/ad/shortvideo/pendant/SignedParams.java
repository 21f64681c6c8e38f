/*
 * Gson-mapped wrapper holding one RequestParam under the JSON key paramSign, with a plain getter
 * and setter and no other logic.
 */
package ad.shortvideo.pendant;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.http.params.RequestParam;

public class SignedParams {

    @SerializedName("paramSign")
    private RequestParam paramSign;

    public RequestParam getParamSign() {
        return paramSign;
    }

    public void setParamSign(RequestParam paramSign) {
        this.paramSign = paramSign;
    }
}
