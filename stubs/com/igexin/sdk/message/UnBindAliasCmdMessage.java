// Stand-in for the Getui push SDK's UnBindAliasCmdMessage (no registry serves the SDK): the result of a request,
// by its sequence number and result code.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public UnBindAliasCmdMessage(String sn, String code) {
        this.sn = sn;
        this.code = code;
        setAction(10011);
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
