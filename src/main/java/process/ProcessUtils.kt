/*
 * Describes app processes as crash report ProcessInfo entries. getProcessesForUid turns the
 * running processes that share this app's uid into entries, flagging the one named like the
 * application's default process. getCurrentProcess picks the entry for this pid from that list or
 * builds a bare one from getProcessName.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.CrashReport.Session.Event.Application.ProcessInfo

object ProcessUtils {

    @JvmOverloads
    fun buildProcessInfo(
            processName: String,
            pid: Int = 0,
            importance: Int = 0,
            isDefault: Boolean = false
    ): ProcessInfo = ProcessInfo.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()

    private fun getProcessName(): String {
        return when {
            // Above API 33 the name comes from Process; from API 28 through 33 it comes from
            // Application, with null mapped to empty; below 28 it is empty.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Application.getProcessName() ?: ""
            }
            else -> ""
        }
    }

    fun getProcessesForUid(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val manager = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager?)
        // A missing activity manager or a null process list yields an empty list.
        return manager
                ?.runningAppProcesses
                .orEmpty()
                .filterNotNull()
                .filter { it.uid == uid }
                .map { buildProcessInfo(it.processName, it.pid, it.importance, it.processName == defaultProcessName) }
    }


    // Falls back to a minimal entry when the current pid is not among the running processes.
    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPid = Process.myPid()
        return getProcessesForUid(context).firstOrNull { it.pid == currentPid }
                ?: buildProcessInfo(getProcessName(), currentPid)
    }
}
