package application

import android.app.Activity

/**
 * The hook the Cantonese talk page calls before its super.onCreate. No file tells what work the
 * hook did, so it does none.
 */
class RxjavaApplication private constructor() {

    fun onActivityPreCreate(activity: Activity) {
    }

    companion object {
        @JvmStatic
        val instance: RxjavaApplication by lazy { RxjavaApplication() }
    }
}
