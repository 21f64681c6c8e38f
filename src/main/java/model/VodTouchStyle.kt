package model

import java.io.File

/**
 * The player's touch effect: the SVGA played where the screen is touched, by its url and the
 * local file it was downloaded to.
 */
class VodTouchStyle(
    var url: String? = null,
    var file: File? = null,
)
