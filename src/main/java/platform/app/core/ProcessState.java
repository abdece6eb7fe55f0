/*
 * Decides main-process status by finding this pid among the running app processes and comparing
 * that process's name with the package name.
 */
package platform.app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

import app.core.AppContext;

/**
 * Which process of the app this code runs in.
 */
public final class ProcessState {

    private ProcessState() {
    }

    /** True in the process named after the package (the one the launcher starts). */
    public static boolean isMainProcess() {
        Context context = AppContext.get();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            // With no process list the check cannot decide and treats this as the main process, as
            // it also does when the pid is not listed.
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
