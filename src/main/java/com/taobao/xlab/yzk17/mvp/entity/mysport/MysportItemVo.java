/*
 * Wraps one entry made of an int type plus a SumUpVo reference and a DaySportVo reference.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

public class MysportItemVo {
    /**
     * Nothing here ties type to which reference is set. Both references start null, so a reader
     * has to null-check the one it uses.
     */
    private int type;
    private SumUpVo sumUpVo;
    private DaySportVo daySportVo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SumUpVo getSumUpVo() {
        return sumUpVo;
    }

    public void setSumUpVo(SumUpVo sumUpVo) {
        this.sumUpVo = sumUpVo;
    }

    public DaySportVo getDaySportVo() {
        return daySportVo;
    }

    public void setDaySportVo(DaySportVo daySportVo) {
        this.daySportVo = daySportVo;
    }

    @Override
    public String toString() {
        return "MysportItemVo{" +
                "type=" + type +
                ", sumUpVo=" + sumUpVo +
                ", daySportVo=" + daySportVo +
                '}';
    }
}
