// Stand-in for the Getui push SDK's tag (no registry serves the SDK).
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
