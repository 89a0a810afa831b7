/*
 * Reads a launcher's file list and version text from a local directory and turns the list into a
 * map of FileEntry keyed by file name. loadFromDir and getVersion both go through getFileContent,
 * which loads a whole file into memory or yields null if it does not exist. loadFromDir then hands
 * the bytes to parse, which splits tab-separated fields only for variants that carry sums.
 */
package cz.talretro.launcher.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class ContentLoader {
	
	private ContentLoader() {}
	
	/**
	 * Copies until end of stream in 4096-byte chunks; neither stream is closed here.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int bytesRead;
		while((bytesRead = in.read(buffer)) != -1) {
			out.write(buffer, 0, bytesRead);
		}
	}
	public static Map<String,FileEntry> parse(byte[] bytes, LauncherTool.Variant variant) {
		Map<String,FileEntry> items = new HashMap<String,FileEntry>();
		String text = new String(bytes,StandardCharsets.UTF_8);
		StringTokenizer tokenizer = new StringTokenizer(text,"\n");
		while(tokenizer.hasMoreTokens()) {
			String line = tokenizer.nextToken().trim();
			long length = 0;
			String sha1 = null;
			// Without sums the whole trimmed line is the name, with length 0 and hash null.
			String name = line;
			if (variant.getHasSum()) {
				StringTokenizer fieldTokenizer = new StringTokenizer(line, "\t");
				if(fieldTokenizer.hasMoreTokens()) {
					name = fieldTokenizer.nextToken().trim();
				}
				if(fieldTokenizer.hasMoreTokens()) {
					// A non-numeric second field throws NumberFormatException.
					length = Long.parseLong(fieldTokenizer.nextToken().trim());
				}
				if(fieldTokenizer.hasMoreTokens()) {
					sha1 = fieldTokenizer.nextToken().trim();
				}
			}
			// A repeated name replaces the earlier entry.
			items.put(name, new FileEntry(name,sha1,length));
		}
		// An empty list yields null rather than an empty map, so callers treat it the same as a
		// missing file.
		if (items.isEmpty()) {
			return null;
		} else {
			return items;
		}
	}

	public static String getVersion(String dir) throws IOException {
		byte[] bytes = getFileContent(dir, "VERSION.txt");
		if (bytes == null) {
			return null;
		} else {
			return new String(bytes, StandardCharsets.UTF_8).trim();
		}
	}
	
	public static Map<String,FileEntry> loadFromDir(String dir,LauncherTool.Variant variant) throws IOException {
		byte[] bytes = getFileContent(dir, variant.getFile());
		if (bytes == null) {
			return null;
		} else {
			return parse(bytes, variant);
		}
	}
	
	private static byte[] getFileContent(String dir,String fileName) throws IOException {
		FileInputStream in = null;
		try {
			File f = new File(dir,fileName);
			if (!f.exists()) {
				return null;
			}
			// Guards the int cast below.
			if (f.length() > Integer.MAX_VALUE) {
				throw new IOException("File is too large for read to memory");
			}
			byte[] bytes = new byte[(int)f.length()];
			in = new FileInputStream(f);
			int bytesRead = in.read(bytes);
			if (bytesRead < bytes.length) {
				throw new IOException("File was not read completely");
			}
			return bytes;
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

}
