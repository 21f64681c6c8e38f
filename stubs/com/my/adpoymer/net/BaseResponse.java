// Stand-in for the ad SDK's HTTP response (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): code and message.
package com.my.adpoymer.net;

public class BaseResponse {
    public int code;
    public String msg;
}
