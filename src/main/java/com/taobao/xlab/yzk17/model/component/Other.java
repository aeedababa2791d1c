/*
 * Holds one scene string, empty by default, and prints it in toString, which Input's toString
 * embeds.
 */
package com.taobao.xlab.yzk17.model.component;

public class Other {

    private String scene = "";

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public String toString() {
        return "Other{" +
                "scene='" + scene + '\'' +
                '}';
    }
}
