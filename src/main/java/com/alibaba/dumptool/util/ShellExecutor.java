/*
 * Runs command lines in a shell process, through su as root or sh otherwise, and gathers the
 * result into a CommandResult. Each non-null command is written to the shell's standard input as
 * its own line, followed by an exit line. The output streams are read when asked for, and then the
 * exit code is awaited. Any process that was started is destroyed before returning.
 */
package com.alibaba.dumptool.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellExecutor {

    public static CommandResult execute(String command, boolean isRoot) {
        // Single-command form that always collects output.
        return execute(new String[] {command}, isRoot, true);
    }

    public static CommandResult execute(String[] commands, boolean isRoot,
                                        boolean isNeedResultMsg) {
        CommandResult result = new CommandResult(-1, null, null);
        // For null or empty input no process is started, and the result keeps exit code -1 and
        // null messages.
        if (commands == null || commands.length == 0) {
            return result;
        }

        int resultCode = -1;
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command == null) {
                    continue;
                }
                // getBytes uses the platform default charset; the newline after each command makes
                // the shell run it before reading the next.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The final exit makes the shell terminate after the commands, so the reads below
            // reach end of stream and waitFor returns.
            os.writeBytes("exit\n");
            os.flush();

            // Output is read before waiting for the exit, so a large output cannot fill the pipe
            // buffer and block the shell. Standard output is read to its end before the errors.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(
                        new InputStreamReader(process.getErrorStream()));
                String s;
                while ((s = successResult.readLine()) != null) {
                    // Lines are joined with line breaks, as the command printed them.
                    if (successMsg.length() > 0) successMsg.append('\n');
                    successMsg.append(s);
                }
                while ((s = errorResult.readLine()) != null) {
                    if (errorMsg.length() > 0) errorMsg.append('\n');
                    errorMsg.append(s);
                }
            }
            // An exception before this point leaves resultCode at -1, but any text read so far is
            // still returned. Example: execute("ls /sdcard", false) sends "ls /sdcard\nexit\n" to
            // sh and returns the shell's exit status along with the listing.
            resultCode = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        result = new CommandResult(resultCode, successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
        return result;
    }
}
