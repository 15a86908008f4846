package com.galdario.tlm.util;

import java.io.File;

public class ResponseParser {

	/**
	 * Deletes the folder with all it holds; a missing folder is no error.
	 */
	public static boolean deleteDirectory(File path) {
		File[] files = path.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		return path.delete();
	}
}
