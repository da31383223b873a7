package com.melvovia.douxia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A shell command whose output is larger than a pipe holds still ends, with or without its output. */
public class RootUtilsTest {

    @Test(timeout = 60000)
    public void longOutputOnBothStreamsDoesNotHang() {
        String command = "seq 1 30000; seq 1 30000 >&2";
        RootUtils.CommandResult result = RootUtils.runCommand(command, false);
        assertEquals(0, result.exitCode);
        assertTrue(result.successOutput.endsWith("2999930000"));
        assertTrue(result.errorOutput.endsWith("2999930000"));

        result = RootUtils.runCommand(command, false, false);
        assertEquals(0, result.exitCode);
        assertNull(result.successOutput);
    }
}
