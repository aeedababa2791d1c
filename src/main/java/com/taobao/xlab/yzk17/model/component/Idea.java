/*
 * Pairs a user-intent text with a suggested string and an Other object. All three start non-null
 * ("" and a new Other), and toString nests Other's own toString output.
 */
package com.taobao.xlab.yzk17.model.component;

public class Idea {
    private String text="";//用户意图
    private String suggested="";
    private Other other=new Other();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public String getSuggested() {
        return suggested;
    }

    public void setSuggested(String suggested) {
        this.suggested = suggested;
    }

    @Override
    public String toString() {
        return "Idea{" +
                "text='" + text + '\'' +
                ", suggested='" + suggested + '\'' +
                ", other=" + other +
                '}';
    }
}
