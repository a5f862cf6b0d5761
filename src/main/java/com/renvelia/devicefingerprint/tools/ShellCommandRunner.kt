package com.renvelia.devicefingerprint.tools

import java.io.BufferedReader
import java.io.InputStreamReader

object ShellCommandRunner {

    fun execCommand(command : String) : String{

        try {
            // exec(String) splits on whitespace and runs no shell, so quotes and pipes are passed
            // literally. Only the first output line is returned.
            val p = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
            val propertyValue = bufferedReader.readLine()
            bufferedReader.close()
            return propertyValue
        }catch(t:Throwable){
            ErrorLogger.log(t)
            return ""
        }
    }

    //uses exec(String[]) method, vararg mapped automatically to String[] in Kotlin
    fun execCommandArrayLines(vararg command: String): List<String> {
        // Stays empty when the command fails to start or read.
        var lines: List<String> = listOf()
        try {
            // The array form passes each argument unsplit, so arguments may contain spaces.
            val p = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
            lines = bufferedReader.readLines()
            bufferedReader.close()
        }catch(t:Throwable){
            ErrorLogger.log(t)
        }
        return lines
    }

    fun execCommandLines(command : String) : List<String>{

        try {
            val p = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
            val lines = bufferedReader.readLines()
            bufferedReader.close()
            return lines
        }catch(t:Throwable){
            ErrorLogger.log(t)
            return listOf()
        }
    }
}
