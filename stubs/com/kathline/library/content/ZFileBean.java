/*
 * Stand-in for com.kathline.library.content.ZFileBean of the ZFile file manager library
 * (com.kathline.library, not served): one file found by the file scan, with only the members the
 * app calls.
 */
package com.kathline.library.content;

import java.io.Serializable;

public class ZFileBean implements Serializable {

    private String fileName;
    private String filePath;
    private String date;
    private String size;

    public ZFileBean(String fileName, String filePath, String date, String size) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.date = date;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }
}
