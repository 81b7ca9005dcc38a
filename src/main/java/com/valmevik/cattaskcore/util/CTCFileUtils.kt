package com.valmevik.cattaskcore.util

import java.io.File

/**
 * 文件工具
 */
object CTCFileUtils {

    /**
     * 空路径返回 null
     */
    @JvmStatic
    fun getFileByPath(filePath: String?): File? {
        return if (filePath.isNullOrBlank()) null else File(filePath)
    }
}
