package com.alibaba.dumptool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShellExecutorTest {

    /** More output than a pipe holds comes back whole, line by line, and the shell's exit is read. */
    @Test(timeout = 20000)
    public void largeOutputComesBackLineByLine() {
        CommandResult result = ShellExecutor.execute("seq 1 20000", false);
        assertEquals(0, result.exitCode);
        assertTrue(result.successMsg.startsWith("1\n2\n3\n"));
        assertTrue(result.successMsg.endsWith("\n19999\n20000"));
    }
}
