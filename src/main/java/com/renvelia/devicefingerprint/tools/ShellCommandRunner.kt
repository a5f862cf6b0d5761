/*
 * Runs an external process and reads its standard output. One variant returns only the first line,
 * and two return every line. Each variant destroys the process once reading ends. On any failure,
 * it logs the error and returns an empty string or list.
 */
package com.renvelia.devicefingerprint.tools

import java.io.BufferedReader
import java.io.InputStreamReader

object ShellCommandRunner {

    fun execCommand(command : String) : String{

        var p: Process? = null
        try {
            // exec(String) splits the command on whitespace, so an argument containing spaces
            // cannot be passed through this variant.
            p = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
            val propertyValue = bufferedReader.use { it.readLine() }
            return propertyValue
        }catch(t:Throwable){
            ErrorLogger.log(t)
            return ""
        } finally {
            // Runs on both success and failure, so the process is never left alive after this
            // call.
            p?.destroy()
        }
    }

    //uses exec(String[]) method, vararg mapped automatically to String[] in Kotlin
    fun execCommandArrayLines(vararg command: String): List<String> {
        var lines: List<String> = listOf()
        var p: Process? = null
        try {
            // Each vararg element reaches the process as its own argument, with no whitespace
            // splitting.
            p = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
            lines = bufferedReader.use { it.readLines() }
        }catch(t:Throwable){
            ErrorLogger.log(t)
        } finally {
            p?.destroy()
        }
        // Still the empty list when exec or reading threw.
        return lines
    }

    fun execCommandLines(command : String) : List<String>{

        var p: Process? = null
        try {
            p = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
            val lines = bufferedReader.use { it.readLines() }
            return lines
        }catch(t:Throwable){
            ErrorLogger.log(t)
            return listOf()
        } finally {
            p?.destroy()
        }
    }
}
