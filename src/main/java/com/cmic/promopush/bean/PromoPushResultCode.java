/*
 * Adds the parse-failure code 102223, which TokenCallback reports when parsing the response JSON
 * fails.
 */
package com.cmic.promopush.bean;

import result.BaseResultCode;

public class PromoPushResultCode extends BaseResultCode {

    //解析返回数据时捕获了异常
    public static final String ExceptionParseData = "102223";

}
