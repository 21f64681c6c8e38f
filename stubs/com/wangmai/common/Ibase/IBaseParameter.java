// Stand-in for the wangmai ad SDK's parameter type (com.wangmai, not served by any registry); the callers use the type only.
package com.wangmai.common.Ibase;

public interface IBaseParameter {
}
