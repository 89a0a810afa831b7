/*
 * One listed file: its name relative to the directory, its expected size and its hash, which stay
 * 0 and null when the list has no sums.
 */
package cz.talretro.launcher.tool;

import java.io.Serializable;

public class FileEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final String file;
	private final long size;
	private final String hash;
	public String getFile() {
		return file;
	}
	public long getSize() {
		return size;
	}
	public String getHash() {
		return hash;
	}
	
	public FileEntry(String file,String hash,long size) {
		this.file = file;
		this.hash = hash;
		this.size = size;
	}
}
