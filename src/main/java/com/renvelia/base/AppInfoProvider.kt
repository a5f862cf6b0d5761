/*
 * Reads the app's version and label from the package manager, logs any failure through
 * BaseErrorLogger, and falls back to empty text instead of throwing.
 */
package com.renvelia.base

import android.content.Context
import logging.BaseErrorLogger

class AppInfoProvider(val context: Context) {
    fun getAppVersion(): String {
        return try {
            val packageInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: Throwable) {
                BaseErrorLogger.log(e)
                null
            }

            val version = packageInfo?.versionName ?: ""
            val versionCode = packageInfo?.versionCode ?: ""

            // With no package info, both parts are empty and the result is just "+". Otherwise,
            // version "1.2" with code 7 gives "1.2+7".
            val appVersion = "$version+$versionCode"

            return appVersion
        } catch (e: Throwable) {
            BaseErrorLogger.log(e)
            ""
        }
    }

    fun getAppName(): String {
        return try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Throwable) {
            BaseErrorLogger.log(e)
            ""
        }
    }
}
