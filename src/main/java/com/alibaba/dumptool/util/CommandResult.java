/*
 * Result of a shell run: the exit code, -1 when none was obtained, plus the standard output and
 * error text, null when not collected.
 */
package com.alibaba.dumptool.util;

public class CommandResult {

    public int exitCode;
    public String successMsg;
    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
        this.exitCode = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "CommandResult{" + "exitCode=" + exitCode + ", successMsg='" + successMsg + '\''
                + ", errorMsg='" + errorMsg + '\'' + '}';
    }
}
