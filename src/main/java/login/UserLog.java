/*
 * Buffers log lines per thread and writes them to the Android Log under the tag userlog. beginLog
 * and endLog mark a section by raising and lowering a thread-local depth. Entries logged inside a
 * section are held until the outermost section ends, while entries logged outside any section are
 * written at once. Unless verbose is set, only error entries are written.
 */
package login;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class UserLog {
    public static boolean verbose = false;
    /**
     * Each thread gets its own buffer, so sections on different threads never mix entries,
     * although the static synchronized methods still serialize all threads on the class lock.
     */
    private static ThreadLocal<LogBuffer> threadLog = new ThreadLocal() {
        @Override
        protected final Object initialValue() {
            return new LogBuffer();
        }
    };

    public static synchronized void beginLog() {
        LogBuffer log = (LogBuffer)threadLog.get();
        ++log.depth;
    }

    public static synchronized void endLog() {
        LogBuffer log = (LogBuffer)threadLog.get();
        --log.depth;
        // An endLog without a matching beginLog resets depth to 0 and reports the imbalance
        // instead of letting depth go negative.
        if(log.depth < 0) {
            log.depth = 0;
            Log.e("userlog", "Log was not started");
        }

        flushLog(log);
    }

    public static synchronized void logDebug(String message, Object... args) {
        LogBuffer log = (LogBuffer)threadLog.get();
        log.entries.add(new LogEntry(false, "LoginServiceImpl", String.format(Locale.ENGLISH, message, args), null));
        flushLog(log);
    }

    public static synchronized void logError(String message, Object... args) {
        LogBuffer log = (LogBuffer)threadLog.get();
        log.entries.add(new LogEntry(true, "LoginServiceImpl", String.format(Locale.ENGLISH, message, args), null));
        flushLog(log);
    }

    public static synchronized void logException(String tag, String message, Exception throwable) {
        LogBuffer log = (LogBuffer)threadLog.get();
        log.entries.add(new LogEntry(true, tag, message, throwable));
        flushLog(log);
    }

    // writes the collected entries once the outermost log section has ended
    private static synchronized void flushLog(LogBuffer log) {
        // Nothing is written while depth is above 0, so all the entries of one login call appear
        // together once the outermost endLog runs.
        if(log.depth == 0 && log.entries.size() != 0) {
            long timeLast = ((LogEntry)log.entries.get(0)).timestamp;
            Iterator iterator = log.entries.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    LogEntry e = (LogEntry)iterator.next();
                    if(!verbose && !e.error) {
                        continue;
                    }

                    // Each delta is measured from the previous printed entry, starting at the
                    // first buffered one; for example, with verbose off, an error at 1020 ms after
                    // entries at 1000 and a skipped debug entry at 1005 prints +20.
                    long timeDelta = e.timestamp - timeLast;
                    timeLast = e.timestamp;
                    // Tags are cut to their last 15 characters, so "LoginServiceImpl" prints as
                    // "oginServiceImpl".
                    String tag = e.tag.length() > 15?e.tag.substring(e.tag.length() - 15):e.tag;
                    String text = String.format(Locale.ENGLISH, "(+%-4d) [%15s] %s", new Object[]{Long.valueOf(timeDelta), tag, e.message});
                    if(e.error) {
                        if(e.throwable != null) {
                            Log.e("userlog", text, e.throwable);
                        } else {
                            Log.e("userlog", text);
                        }
                    } else if(verbose) {
                        Log.d("userlog", text);
                    }
                }

                if(verbose) {
                    // The verbose total runs from the first buffered entry to now, measured on the
                    // same clock that stamped the entries.
                    long timeDelta1 = SystemClock.elapsedRealtime() - ((LogEntry)log.entries.get(0)).timestamp;
                    Log.d("userlog", String.format(Locale.ENGLISH, " --- Total: %d ms", new Object[]{Long.valueOf(timeDelta1)}));
                }

                // Entries are discarded after writing, including the debug entries skipped when
                // verbose is off.
                log.entries.clear();
                break;
            }
        }

    }

    private static final class LogBuffer {
        int depth;
        ArrayList<UserLog.LogEntry> entries;

        private LogBuffer() {
            this.depth = 0;
            this.entries = new ArrayList();
        }
    }

    private static final class LogEntry {
        boolean error;
        long timestamp;
        String tag;
        String message;
        Throwable throwable;

        public LogEntry() {
            throw null;
        }

        public LogEntry(boolean error, String tag, String message, Exception throwable) {
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
            this.timestamp = SystemClock.elapsedRealtime();
            this.error = error;
        }
    }
}
