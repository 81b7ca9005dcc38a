/*
 * Wraps a path string in a File without touching the file system.
 */
package com.valmevik.cattaskcore.util

import java.io.File

/**
 * 文件工具
 */
object CTCFileUtils {

    @JvmStatic
    fun getFileByPath(filePath: String): File {
        return File(filePath)
    }
}
