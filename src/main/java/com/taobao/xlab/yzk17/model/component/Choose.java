/*
 * Holds one scene string, which starts empty rather than null until a setter changes it.
 */
package com.taobao.xlab.yzk17.model.component;

public class Choose {

    private String scene = "";

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
