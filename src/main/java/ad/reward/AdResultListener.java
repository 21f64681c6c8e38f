/*
 * Single-method callback that receives a ToastMessage result value.
 */
package ad.reward;

import ad.shortvideo.pendant.ToastMessage;

public interface AdResultListener {
    void onResult(ToastMessage resultCode);
}
