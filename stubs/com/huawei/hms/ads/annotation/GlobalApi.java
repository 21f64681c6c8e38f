// Stand-in for the HMS ads SDK's API marker annotation (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface GlobalApi {
}
