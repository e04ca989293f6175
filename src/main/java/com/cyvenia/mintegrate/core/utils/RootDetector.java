/*
 * Decides whether the device appears rooted, using two probes: whether a fixed Superuser.apk path
 * exists, and whether running "/system/xbin/which su" prints anything. RootCommandRunner starts
 * that command through Runtime.exec, reads its standard output line by line until the stream ends,
 * and returns the lines. isRooted returns false straight away when GlobalSettings.isInitialised()
 * is true. Otherwise it reports true if either probe succeeds, checking the file first.
 */
package com.cyvenia.mintegrate.core.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

@SuppressWarnings("javadoc")
public class RootDetector {
    private static String TAG = "com.cyvenia.mintegrate.core.utils.d";

    public static class RootCommandRunner {
        private static String TAG = "com.cyvenia.mintegrate.core.utils.d$a";

        /**
         * Returns null only when the process cannot be started. A read error prints its trace and
         * ends the loop early, and the lines read so far are still returned. An empty list means
         * the command printed nothing.
         */
        public static ArrayList<String> run(ShellCommand command) {
            Process process;
            BufferedWriter os;
            BufferedReader os_error;
            ArrayList<String> responses = new ArrayList<String>();
            String line;
            try {
                process = Runtime.getRuntime().exec(command.args);
            } catch (Exception ignored) {
                // Could not start the process
                return null;
            }
            // Attach to the reading and writing streams
            os = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            // Reads the process's standard output, not its error stream, so "which" printing a
            // path is what makes the result non-empty.
            os_error = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                while ((line = os_error.readLine()) != null) {
                    LogUtil.log(TAG, "--> Line received: " + line);
                    responses.add(line);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            LogUtil.log(TAG, "--> Full response was: " + responses);
            return responses;
        }

        /**
         * Each constant holds the argument array passed directly to Runtime.exec without a shell,
         * so the first element must be the full path of an executable.
         */
        public enum ShellCommand {
            check_su_binary(new String[]{"/system/xbin/which", "su"});

            String[] args;

            ShellCommand(String[] args) {
                this.args = args;
            }
        }
    }

    /**
     * When the settings check is true, neither probe runs and the method returns false whatever
     * the device state.
     */
    public boolean isRooted() {

        if (GlobalSettings.isInitialised()) {
            return false;
        }

        // The || short-circuits: if the APK file exists, the shell command is never started.
        return hasSuperuserApk() || hasSuBinary();
    }


    //checks if build tag is test-keys
    private boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    //checks if Superuser.apk is present in /system/app
    private boolean hasSuperuserApk() {
        // If the file check throws, for example because access to the path is refused, the result
        // is treated as not rooted.
        try {
            File file = new File("/system/app/Superuser.apk");
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    //checks if su binary exists
    private boolean hasSuBinary() {
        // Non-null only means the "which" process started; an empty result means no su was found.
        ArrayList<String> result = RootCommandRunner.run(RootCommandRunner.ShellCommand.check_su_binary);
        return result != null && !result.isEmpty();
    }
}
