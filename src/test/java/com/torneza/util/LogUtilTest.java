/*
 * Tests LogUtil's file log on emulated mounted external storage. initialized is reset so that the
 * next call sets the log up again, and each entry is checked for the [date time][level][...:tag] :
 * message form. commitByFileSize leaves a small log alone, while commit moves the log to a
 * timestamped backup and starts a new one. When the backup name is taken by a folder, commit
 * returns null and the log keeps its content.
 */
package com.torneza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

	@Test
	public void writesEntriesToItsFileAndCommitRotatesIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LogUtil.initialized = false;
		File log = new File(Environment.getExternalStorageDirectory(), "Android/data/com.android.toplist/cache/.homelink_im.log");

		LogUtil.e("LogUtilTest", "first entry");
		String first = read(log);
		assertTrue(first, first.matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\]\\[E\\]\\[.*:LogUtilTest\\] : first entry\\s*"));
		LogUtil.commitByFileSize();
		assertEquals(first, read(log));

		// commit returns the backup's path, and that file holds the old log.
		File backup = new File(LogUtil.commit());
		assertEquals(first, read(backup));
		LogUtil.w("LogUtilTest", "second entry");
		String second = read(log);
		assertTrue(second.contains("[W]") && second.contains("second entry"));
		assertFalse(second.contains("first entry"));

		// A backup name that is taken by a folder keeps the log where it is.
		assertTrue(backup.delete());
		// Folders are made for this second and the next two, which covers a clock that ticks over
		// before commit names its backup.
		for (int s = 0; s < 3; s++) {
			new File(log.getParentFile(), "homelink_im_" + new SimpleDateFormat("yyyyMMdd-HHmmss")
					.format(new Date(System.currentTimeMillis() + s * 1000L)) + ".log").mkdir();
		}
		assertNull(LogUtil.commit());
		assertEquals(second, read(log));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
