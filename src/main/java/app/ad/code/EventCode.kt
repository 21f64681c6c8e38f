/*
 * Holds event codes as string compile-time constants, each value being the same digits as its
 * name, so callers can pass them wherever a string code is expected. The blank lines group the
 * codes, and the groups are not in numeric order.
 */
package app.ad.code

object EventCode {
    const val CODE_1051 = "1051"
    const val CODE_1052 = "1052"
    const val CODE_1053 = "1053"
    const val CODE_1054 = "1054"
    const val CODE_1055 = "1055"
    const val CODE_1056 = "1056"
    const val CODE_1057 = "1057"
    const val CODE_1058 = "1058"

    /**
     * The values are plain strings, so comparing them with other codes is textual, not numeric.
     */
    const val CODE_1000 = "1000"
    const val CODE_1001 = "1001"
    const val CODE_1004 = "1004"

    const val CODE_1020 = "1020"
    const val CODE_1010 = "1010"
    const val CODE_1013 = "1013"
    const val CODE_1019 = "1019"
    const val CODE_1027 = "1027"


    const val CODE_1031 = "1031"
    const val CODE_1035 = "1035"

    const val CODE_1036 = "1036"
    const val CODE_1037 = "1037"

    const val CODE_1038 = "1038"
    const val CODE_1039 = "1039"
    const val CODE_1040 = "1040"

    const val CODE_1041 = "1041"
    const val CODE_1042 = "1042"
    const val CODE_1043 = "1043"

    const val CODE_1044 = "1044"
    const val CODE_1045 = "1045"
    const val CODE_1046 = "1046"

    const val CODE_1047 = "1047"
    const val CODE_1048 = "1048"
    const val CODE_1049 = "1049"

    const val CODE_1050 = "1050"

}
