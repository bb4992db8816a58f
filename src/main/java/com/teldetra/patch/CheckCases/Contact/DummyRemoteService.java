/*
 * Service that, when created, records its own process id and looks for the matching entry in
 * ActivityManager's list of running app processes.
 */
package com.teldetra.patch.CheckCases.Contact;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public class DummyRemoteService extends Service {
    /**
     * Stays -1 until onCreate stores the real pid.
     */
    int processId = -1;

    /**
     * Scans the list in order, comparing pids, and returns the first match or null when none
     * matches.
     */
    public ActivityManager.RunningAppProcessInfo findProcessInfo(ActivityManager manager, int processId) {
        List<ActivityManager.RunningAppProcessInfo> runningProcessInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcessInfo : runningProcessInfoList) {
            int pid = runningProcessInfo.pid;
            if (pid == processId) {
                return runningProcessInfo;
            }
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 返回START_NOT_STICKY - 如果被系统杀死，不会自动重启
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        // Read before the lookup so the scan has this process's id to match.
        processId = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //通过进程ID找到其所在的进程信息
        findProcessInfo(manager, processId);
        super.onCreate();
    }  
}
