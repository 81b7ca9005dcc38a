/*
 * Runs the getprop shell command to read Android system properties, and turns the EMUI property
 * into a version number, falling back to defaults on failure.
 */
package com.valmevik.cattaskcore.common.helper

import java.io.BufferedReader
import java.io.InputStreamReader

object CatDeviceHelper {

    fun checkEmuiVersion(): Double {
        return try {
            val property = getPropInfo("ro.build.version.emui")
            // Keeps the text after the first underscore; with none, indexOf gives -1 and the whole
            // string is parsed, so "X_9.1" and "9.1" both give 9.1.
            property.substring(property.indexOf("_") + 1).toDouble()
        } catch (e: Exception) {
            // Any failure, such as an empty or unparsable value like "9.1.0", yields 4.0.
            4.0
        }
    }

    fun getPropInfo(rom: String): String {
        var buf: BufferedReader? = null
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("getprop " + rom)
            buf = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val value = buf.readLine()
            buf.close()
            return value
        } catch (e: Exception) {
            // A failure to start getprop or read its output gives an empty string.
            return ""
        } finally {
            if (buf != null)
                try {
                    buf.close()
                } catch (e: Exception) {
                    // 忽略关闭异常
                }
            // Destroyed on every path, so the getprop child process does not linger.
            process?.destroy()
        }
    }

}
