// Stand-in for the Getui push SDK's BindAliasCmdMessage (no registry serves the SDK): the result of a request,
// by its sequence number and result code.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public BindAliasCmdMessage(String sn, String code) {
        this.sn = sn;
        this.code = code;
        setAction(10010);
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
