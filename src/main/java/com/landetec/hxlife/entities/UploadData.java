/*
 * Mutable record of one upload whose base64 starts empty and whose status starts at 0.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class UploadData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String path;
	public String base64 = "";
	public String url;
	public String id;
	public int status = 0;
}
