package com.ellevo.file.common;

/**
 * File extensions (without the dot) that the file scans look for.
 */
public class FileExtensions {
    /** The documents that the document list has icons for. */
    public static final String[] officeTextExtensions = {"docx", "xlsx", "pptx", "pdf", "txt"};
    /** The archives that the unzip screen lists. */
    public static final String[] archiveExtensions = {"zip", "rar"};
}
