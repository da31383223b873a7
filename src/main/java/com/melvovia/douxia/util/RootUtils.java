package com.melvovia.douxia.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Runs shell commands through su or sh by writing them to the shell's stdin. It reports the exit
 * code and, optionally, the collected output.
 */
public class RootUtils {

    /**
     * su
     */
    public static final String SU_SHELL = "su";

    /**
     * sh
     */
    public static final String SH_SHELL = "sh";

    /**
     * exit
     */
    public static final String EXIT_COMMAND = "exit\n";

    /**
     * Line Separator
     */
    public static final String LINE_SEPARATOR = "\n";

    /**
     * 判断是否获取到ROOT权限
     *
     * @return true=已获取到ROOT权限；false=未获取的ROOT权限
     */
    public static boolean isRootAvailable() {

        // Output isn't collected because only the exit code matters. 0 means su started and ran
        // the echo; any failure to start su leaves -1.
        return RootUtils.runCommand("echo root", true, false).exitCode == 0;
    }

    /**
     * 执行命令，返回执行结果
     *
     * @param command 命令
     * @param isRoot  是否以root权限执行
     * @return CommandResult
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        return runCommands(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令，返回执行结果
     *
     * @param commandList 命令集合
     * @param isRoot      是否以root权限执行
     * @return CommandResult
     */
    public static CommandResult runCommands(List<String> commandList, boolean isRoot) {
        // A null list is passed on as a null array, which returns -1 without starting a shell.
        return runCommands(commandList == null ? null : commandList.toArray(new String[0]), isRoot, true);
    }

    /**
     * 执行命令，返回执行结果
     *
     * @param commandArray 命令数组
     * @param isRoot       是否以root权限执行
     * @return CommandResult
     */
    public static CommandResult runCommands(String[] commandArray, boolean isRoot) {
        return runCommands(commandArray, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param command        命令
     * @param isRoot         是否以root权限执行，true：以ROOT权限执行；false：不以root权限执行
     * @param isNeedResultMsg 是否需要返回执行结果，true：command命令执行后有结果返回则填充；false：command命令执行后有结果返回也不填充
     * @return CommandResult
     */
    public static CommandResult runCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return runCommands(new String[]{command}, isRoot, isNeedResultMsg);
    }


    /**
     * 执行命令
     *
     * @param commandList    命令集合
     * @param isRoot         是否以root权限执行，true：以ROOT权限执行；false：不以root权限执行
     * @param isNeedResultMsg 是否需要返回执行结果，true：command命令执行后有结果返回则填充；false：command命令执行后有结果返回也不填充
     * @return CommandResult
     */
    public static CommandResult runCommands(List<String> commandList, boolean isRoot, boolean isNeedResultMsg) {
        String[] commandArray = commandList == null ? null : commandList.toArray(new String[0]);
        return runCommands(commandArray, isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commandArray   命令数组
     * @param isRoot         是否以root权限执行，true：以ROOT权限执行；false：不以root权限执行
     * @param isNeedResultMsg 是否需要返回执行结果，true：command命令执行后有结果返回则填充；false：command命令执行后有结果返回也不填充
     * @return CommandResult
     */
    public static CommandResult runCommands(String[] commandArray, boolean isRoot, boolean isNeedResultMsg) {
        // Stays -1 for null or empty input and whenever an exception is thrown before waitFor
        // returns.
        int result = -1;
        if ((commandArray == null) || (commandArray.length == 0)) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader bufferedReader = null;
        BufferedReader errorBufferedReader = null;

        StringBuilder successResultMsg = null;
        StringBuilder errorResultMsg = null;

        DataOutputStream dataOutputStream = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? SU_SHELL : SH_SHELL);
            dataOutputStream = new DataOutputStream(process.getOutputStream());
            for (String command : commandArray) {
                // Null entries are skipped. Each remaining command goes on its own line and is
                // flushed separately.
                if (command == null) {
                    continue;
                }
                // getBytes encodes with the platform default charset.
                dataOutputStream.write(command.getBytes());
                dataOutputStream.writeBytes(RootUtils.LINE_SEPARATOR);
                dataOutputStream.flush();
            }
            // Without the trailing exit the shell would keep waiting on stdin and waitFor would
            // never return.
            dataOutputStream.writeBytes(RootUtils.EXIT_COMMAND);
            dataOutputStream.flush();
            // get command result
            // Both outputs are read while the shell runs, stderr on a thread of its own, so that
            // a full pipe can't keep the shell from exiting. Lines are appended without
            // separators, so "a" and "b" come back as "ab". With isNeedResultMsg false, both
            // outputs are read and dropped, and stay null.
            successResultMsg = new StringBuilder();
            errorResultMsg = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorBufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            Thread errorReader = readLines(errorBufferedReader, errorResultMsg);
            String s;
            while ((s = bufferedReader.readLine()) != null) {
                successResultMsg.append(s);
            }
            errorReader.join();
            result = process.waitFor();
            if (!isNeedResultMsg) {
                successResultMsg = null;
                errorResultMsg = null;
            }
        } catch (Exception e) {
            // Exceptions are only printed. The caller sees them as exitCode -1, with the output
            // read so far.
            e.printStackTrace();
        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (errorBufferedReader != null) {
                    errorBufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // The process is destroyed on every path, including after an exception.
                process.destroy();
            }
        }
        return new CommandResult(
                result,
                successResultMsg == null ? null : successResultMsg.toString(),
                errorResultMsg == null ? null : errorResultMsg.toString());
    }

    /**
     * Appends the reader's lines to out on a new thread, which ends at the end of the stream.
     */
    private static Thread readLines(final BufferedReader reader, final StringBuilder out) {
        Thread thread = new Thread(() -> {
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        thread.start();
        return thread;
    }

    /**
     * result of command
     * <p>
     * {@link #exitCode} means exit code of command(0 means normal)
     * <p>
     * {@link #successOutput} means success message of command
     * <p>
     * {@link #errorOutput} means error message of command
     */
    public static class CommandResult {

        /**
         * result of command
         **/
        public int exitCode;

        /**
         * success message of command
         **/
        public String successOutput;

        /**
         * error message of command
         **/
        public String errorOutput;

        /**
         * Leaves both outputs null.
         */
        public CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String successOutput, String errorOutput) {
            this.exitCode = exitCode;
            this.successOutput = successOutput;
            this.errorOutput = errorOutput;
        }
    }
}
