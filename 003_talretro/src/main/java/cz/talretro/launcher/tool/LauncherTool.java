/*
 * Checks a local directory against its variant's file list, with file hashes computed as "sha1:"
 * followed by the hex SHA-1 digest. verifyLocalInfo fails on a missing or empty list, on a missing
 * file, or, for variants with sums, on a hash that differs, and it prints the cause.
 */
package cz.talretro.launcher.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

public final class LauncherTool {
	private static final String SHA1_PREFIX = "sha1:";
	
	public enum Variant {
		/**
		 * Only CLIENT lists carry size and hash fields.
		 */
		CLIENT("client.txt",true),
		SERVER("server.txt",false),
		LAUNCHER("launcher.txt",false);
		
		private final String file;
		private final Boolean hasSum;
		
		private Variant(String file,boolean hasSum) {
			this.file = file;
			this.hasSum = hasSum;
		}
		
		public String getFile() {
			return file;
		}
		
		public Boolean getHasSum() {
			return hasSum;
		}
	}
	
	private LauncherTool() {
	}
	
		
	public static boolean verifyLocalInfo(String dir,Variant variant) throws IOException {
		Map<String,FileEntry> localContent = ContentLoader.loadFromDir(dir, variant);
		if (localContent==null) {
			return false;
		}
		for(Map.Entry<String,FileEntry> e:localContent.entrySet()) {
			FileEntry entry = e.getValue();
			File f = new File(dir,entry.getFile());
			if (!f.exists()) {
				System.out.println("Missing file: "+f.getAbsolutePath());				
				return false;
			}
			if (variant.getHasSum()) {
				if (entry.getHash() == null) {
					// Entries without a hash are checked for existence only.
					continue;
				}
				String hash = getFileSha1(f);		
				if (!entry.getHash().equals(hash)) {
					System.out.println("Wrong hash: "+f.getAbsolutePath()+" (expeceted: "+entry.getHash()+", but got: "+hash+")");
					return false;
				}					
			}
		}
		return true;
	}
	
	public static boolean checkFileHash(File f,String expectedHash) {
		if (expectedHash==null) {
			return false;
		}
		String hash = getFileSha1(f);		
		if (expectedHash.equals(hash)) {
			return true;					
		}
		return false;
	}
	
	/**
	 * On a read error it prints the error and returns null, which never equals an expected hash.
	 */
	private static String getFileSha1(File f) {
		String hash=null;
		try (FileInputStream fis = new FileInputStream(f)) {			
			hash=SHA1_PREFIX+DigestUtils.shaHex(fis);
		} catch (IOException ex) {
			System.out.println(ex);
			System.out.println("Error while calculating hash for "+f.getAbsolutePath());	
		}
		return hash;
	}
	
	private static boolean isAcquired = false;
	
	/**
	 * Marks the tool acquired; a second call only prints a notice and does not stop the caller.
	 */
	public static void acquire() {
		if (isAcquired) {
			System.out.println("LauncherTool is already acquired");
		}
		isAcquired = true;
	}
}
