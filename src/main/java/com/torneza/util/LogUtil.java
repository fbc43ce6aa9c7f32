/*
 * Mirrors tagged messages to logcat under the single tag LOG_TAG_STRING and appends the same
 * entries to a log file in the external cache directory. Each public level method checks a static
 * level flag, prefixes the calling thread's name to the caller's tag, logs to logcat, then hands
 * the entry to write. On first use, write opens the shared logStream through init. commit and
 * commitByFileSize rename the current file to a timestamped backup and reopen an empty one.
 * logStream and initialized are shared static state, replaced only inside methods synchronized on
 * the class.
 */
package com.torneza.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
	static final String TAG = LogUtil.class.getSimpleName();
	private static final String PACKAGE_NAME = "com.android.toplist";

	private static final String LOG_TAG_STRING = "homelink_im";
	private static final String LOG_FILE_NAME = ".homelink_im.log";
	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes; commitByFileSize rotates only when the file is strictly
	 * larger than this.
	 */
	private static final long LOG_SIZE = 5 * 1024 * 1024;
	/**
	 * The date is passed twice because %tF and %tT each consume one argument, so an entry reads
	 * like [yyyy-MM-dd HH:mm:ss][D][main:Chat] : hello.
	 */
	private static final String LOG_ENTRY_FORMAT = "[%tF %tT][%s][%s]%s";
	/**
	 * Opened in append mode with auto-flush by init, commit or commitByFileSize, and null until
	 * one of them succeeds.
	 */
	static PrintStream logStream;

	public static boolean isDebug(){
		return true;
	};
	
	/**
	 * Levels are compared with <=, so only their order matters: a flag is on when the threshold is
	 * at or below that level.
	 */
	static final int LOG_LEVEL_VERBOSE = 0;
	static final int LOG_LEVEL_DEBUG = 2;
	static final int LOG_LEVEL_INFO = 4;
	static final int LOG_LEVEL_WARN = 8;
	static final int LOG_LEVEL_ERROR = 16;
	private static final boolean IS_DEBUGING = true;

	/**
	 * With IS_DEBUGING true the threshold is LOG_LEVEL_DEBUG (2), which turns VERBOSE off and
	 * DEBUG, INFO, WARN and ERROR on.
	 */
	private static int LOGCAT_LEVEL = IS_DEBUGING ? LOG_LEVEL_DEBUG
			: LOG_LEVEL_VERBOSE;
	/**
	 * At 2, every file-level check below passes, so each message that reaches logcat is also
	 * written to the file.
	 */
	private static int FILE_LOG_LEVEL = LOG_LEVEL_DEBUG;

	/**
	 * These flags are computed once at class load; changing LOGCAT_LEVEL later does not update
	 * them.
	 */
	private static boolean VERBOSE = LOGCAT_LEVEL <= LOG_LEVEL_VERBOSE;
	private static boolean DEBUG = LOGCAT_LEVEL <= LOG_LEVEL_DEBUG;
	private static boolean INFO = LOGCAT_LEVEL <= LOG_LEVEL_INFO;
	private static boolean WARN = LOGCAT_LEVEL <= LOG_LEVEL_WARN;
	private static boolean ERROR = LOGCAT_LEVEL <= LOG_LEVEL_ERROR;

	/**
	 * Set by init only after a stream opens; write clears it when the stream is missing or in
	 * error, so the next write retries init.
	 */
	static boolean initialized = false;

	private static void d(File logFile) {
		if (DEBUG) {
			android.util.Log.d(LOG_TAG_STRING, TAG + " : Log to file : " + logFile);
		}
	}

	/**
	 * For thread "main", tag "Chat" and message "hi", logcat gets "main:Chat : hi" and the file
	 * entry carries [D][main:Chat] : hi.
	 */
	public static void d(String TAG, String msg) {
		if (DEBUG) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.d(LOG_TAG_STRING, tg + " : " + msg);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
				write("D", tg, msg, null);
			}
		}
	}

	public static void d(String TAG, String msg, Throwable error) {
		if (DEBUG) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.d(LOG_TAG_STRING, tg + " : " + msg, error);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
				write("D", tg, msg, error);
			}
		}
	}

	private static void v(File backfile) {
		if (VERBOSE) {
			android.util.Log.v(LOG_TAG_STRING, TAG + " : Create back log file : " + backfile.getName());
		}
	}

	/**
	 * Both verbose overloads are gated by DEBUG rather than VERBOSE, so they print whenever debug
	 * messages do, while the private v(File) stays off under the current threshold.
	 */
	public static void v(String TAG, String msg) {
		if (DEBUG) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.v(LOG_TAG_STRING, tg + " : " + msg);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
				write("V", tg, msg, null);
			}
		}
	}

	public static void v(String TAG, String msg, Throwable error) {
		if (DEBUG) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.v(LOG_TAG_STRING, tg + " : " + msg, error);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_DEBUG) {
				write("V", tg, msg, error);
			}
		}
	}

	public static void i(String TAG, String msg) {
		if (INFO) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.i(LOG_TAG_STRING, tg + " : " + msg);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
				write("I", tg, msg, null);
			}
		}
	}

	public static void i(String TAG, String msg, Throwable error) {
		if (INFO) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.i(LOG_TAG_STRING, tg + " : " + msg, error);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_INFO) {
				write("I", tg, msg, error);
			}
		}
	}

	private static void w() {
		if (WARN) {
			android.util.Log.w(LOG_TAG_STRING, "Unable to create external cache directory");
		}
	}

	public static void w(String TAG, String msg) {
		if (WARN) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.w(LOG_TAG_STRING, tg + " : " + msg);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN) {
				write("W", tg, msg, null);
			}
		}
	}

	public static void w(String TAG, String msg, Throwable error) {
		if (WARN) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.w(LOG_TAG_STRING, tg + " : " + msg, error);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_WARN) {
				write("W", tg, msg, error);
			}
		}
	}

	/**
	 * Logs to logcat only and never calls write, so failures inside init and rotation are reported
	 * without re-entering the file path.
	 */
	private static void e(String string, Exception e) {
		if (ERROR) {
			android.util.Log.e(LOG_TAG_STRING, string, e);
		}
	}

	public static void e(String TAG, String msg) {
		if (ERROR) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.e(LOG_TAG_STRING, tg + " : " + msg);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
				write("E", tg, msg, null);
			}
		}
	}

	public static void e(String TAG, String msg, Throwable error) {
		if (ERROR) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.e(LOG_TAG_STRING, tg + " : " + msg, error);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
				write("E", tg, msg, error);
			}
		}
	}

	/**
	 * The file entry uses level letter E, the same as e.
	 */
	public static void wtf(String TAG, String msg) {
		if (ERROR) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.wtf(LOG_TAG_STRING, tg + " : " + msg);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
				write("E", tg, msg, null);
			}
		}
	}

	public static void wtf(String TAG, String msg, Throwable error) {
		if (ERROR) {
			String tg = Thread.currentThread().getName() + ":" + TAG;
			android.util.Log.wtf(LOG_TAG_STRING, tg + " : " + msg, error);
			if (FILE_LOG_LEVEL <= LOG_LEVEL_ERROR) {
				write("E", tg, msg, error);
			}
		}
	}

	/**
	 * Synchronized on the class so entries from different threads do not interleave and cannot
	 * race with rotation.
	 */
	private static synchronized void write(final String level, final String TAG, final String msg,
			final Throwable error) {
		if (!initialized) {
			init();
		}
		// When init could not open a stream, the current entry is dropped and initialized is
		// cleared so a later call tries again; checkError also reports earlier write failures,
		// which PrintStream records instead of throwing.
		if (logStream == null || logStream.checkError()) {
			initialized = false;
		} else {
			Date writtenDate = new Date();
			logStream.printf(LOG_ENTRY_FORMAT, writtenDate, writtenDate, level,
					TAG, " : " + msg);
			logStream.println();
			// The stack trace follows the entry line, then a blank line separates it from the next
			// entry.
			if (error != null) {
				error.printStackTrace(logStream);
				logStream.println();
			}
		}
	}

	private static synchronized void init() {
		if (!initialized) {
			try {
				// A null root means external storage is not mounted or the cache directory could
				// not be created; initialized stays false and the next write retries.
				File root = getSDCacheFile();
				if (root != null) {
					File logFile = new File(root, LOG_FILE_NAME);
					// Returns false without error when the file already exists, so earlier content
					// is kept.
					logFile.createNewFile();
					d(logFile);
					// Any stream left from a previous open or rotation is closed before being
					// replaced.
					if (logStream != null) {
						logStream.close();
					}
					// Append mode keeps entries from earlier runs; auto-flush pushes each println
					// to the file.
					logStream = new PrintStream(new FileOutputStream(logFile,
							true), true);
					initialized = true;
				}
			} catch (Exception e) {
				// Catches every Exception, so a failure here never propagates to the logging
				// caller.
				LogUtil.e("catch root error", e);
			}
		}
	}

	private static boolean isSdCardAvailable() {
		// Storage counts as available only when it is reported mounted and its root directory
		// exists.
		File ecd = Environment.getExternalStorageDirectory();
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& ecd != null
				&& ecd.exists();
	}

	private static File getSDCacheFile() {
		File cache = null;
		if (isSdCardAvailable()) {
			// Resolves to <external storage>/Android/data/<PACKAGE_NAME>/cache.
			File extCacheDir = new File(new File(new File(
					Environment.getExternalStorageDirectory(), "Android"),
					"data"), PACKAGE_NAME);
			cache = new File(extCacheDir, "cache");
			// An existing directory is used as is; if creating it fails the method warns and
			// returns null.
			if (!cache.exists() && !cache.mkdirs()) {
				cache = null;
				w();
			}
		}
		return cache;
	}

	/**
	 * Closes the shared static stream when any instance is collected; static use alone never
	 * triggers it.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (logStream != null) {
			logStream.close();
		}
	}

	/**
	 * Returns the backup's absolute path, or null when storage is unavailable or the rename or
	 * reopen throws.
	 */
	public synchronized static String commit() {
		String cachedLogFile = null;

		try {
			File root = getSDCacheFile();
			if (root != null) {
				File logFile = new File(root, LOG_FILE_NAME);
				File backfile = new File(root, LOG_TAG_STRING + "_"
						+ new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date())
						+ ".log");
				// The backup name has one-second resolution, for example
				// homelink_im_yyyyMMdd-HHmmss.log.
				// A failed rename keeps the log and its stream, and returns null.
				if (!logFile.renameTo(backfile)) throw new IOException("Cannot rename " + logFile);
				// After the rename there is nothing left to delete; the stream below starts on an
				// empty file.
				logFile.delete();
				logFile.createNewFile();
				v(backfile);
				// The old stream is closed before the swap, and the class lock keeps write from
				// using it in between.
				if (logStream != null) {
					logStream.close();
				}
				logStream = new PrintStream(new FileOutputStream(logFile,
						true), true);
				// initialized is not touched here, so if it was false, the next write runs init,
				// which closes this stream and reopens the same file.
				cachedLogFile = backfile.getAbsolutePath();
			}
		} catch (IOException e) {
			e("Create back log file & init log stream failed", e);
		}

		return cachedLogFile;
	}
	
	public synchronized static void commitByFileSize() {

		try {
			File root = getSDCacheFile();
			if (root != null) {
				File logFile = new File(root, LOG_FILE_NAME);
				// length() returns 0 for a missing file, so nothing is rotated until the file
				// exceeds LOG_SIZE.
				if(logFile.length()>LOG_SIZE){
					File backfile = new File(root, LOG_TAG_STRING + "_"
							+ new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date())
							+ ".log");
					if (!logFile.renameTo(backfile)) throw new IOException("Cannot rename " + logFile);
					logFile.delete();
					logFile.createNewFile();
					v(backfile);
					if (logStream != null) {
						logStream.close();
					}
					logStream = new PrintStream(new FileOutputStream(logFile,
							true), true);
				}
			}
		} catch (IOException e) {
			e("Create back log file & init log stream failed", e);
		}

	}

}
