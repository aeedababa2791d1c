/*
 * Pairs a list of running index rows with a list of strength index rows.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

import java.util.List;

public class MySportIndexVo {
    /**
     * Both lists are package-private and have no initializer, so they are null until a setter
     * runs, and toString then prints null for them.
     */
    List<RunIndexVo> runIndexList;
    List<StrengthIndexVo> strengthIndexList;

    public List<RunIndexVo> getRunIndexList() {
        return runIndexList;
    }

    public void setRunIndexList(List<RunIndexVo> runIndexList) {
        this.runIndexList = runIndexList;
    }

    public List<StrengthIndexVo> getStrengthIndexList() {
        return strengthIndexList;
    }

    public void setStrengthIndexList(List<StrengthIndexVo> strengthIndexList) {
        this.strengthIndexList = strengthIndexList;
    }

    @Override
    public String toString() {
        return "MySportIndexVo{" +
                "runIndexList=" + runIndexList +
                ", strengthIndexList=" + strengthIndexList +
                '}';
    }
}
