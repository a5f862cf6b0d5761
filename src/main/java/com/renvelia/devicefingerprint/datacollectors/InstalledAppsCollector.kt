/*
 * Collects package data from PackageManager. The full installed-package list is read once per
 * instance and shared by the properties below. userAppsLazy keeps the packages SystemAppFilter
 * matches, and systemApplications returns the rest. userApplications and missingPackageNames
 * compare the matched packages with the backend-configured names plus two fixed ignore lists,
 * while selectAppInfoList probes a fixed list of packages for install, update and external data
 * directory details. Each public property catches any Throwable, logs it and returns an empty
 * list.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.renvelia.base.PackageInfoQuery
import com.renvelia.base.QueryFlags
import com.renvelia.devicefingerprint.DeviceFingerprintSdk
import com.renvelia.devicefingerprint.models.devicedataholder.BApplicationInfo
import com.renvelia.devicefingerprint.models.devicedataholder.SelectAppInfo
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.ShellCommandRunner
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator
import java.io.File

class InstalledAppsCollector(private val context: Context) {

    private val packageManager = context.packageManager

    /**
     * Read once when the instance is built, so DeviceFingerprintSdk.backendConfig must already be
     * loaded, and later config changes are not seen. When the sa flag is off the list is empty and
     * only the fixed lists take part in filtering.
     */
    private val enabledPackageNames =
        DeviceFingerprintSdk.backendConfig.featureFlags.sa.run { if (enabled) _m.c else emptyList() }

    /**
     * Computed on first access and cached for the instance's life. This includes the empty list
     * produced after an error, so a failed read is not retried.
     */
    private val installedPackagesLazy = lazy {
        try {
            packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
        } catch (t: Throwable) {
            ErrorLogger.log(t)
            emptyList<PackageInfo>()
        }
    }

    /**
     * Holds the name and first install time of every package SystemAppFilter matches, that is, one
     * with the FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP bit set or whose source dir contains the
     * marker string.
     */
    private val userAppsLazy = lazy {
        try {
            installedPackagesLazy.value
                .run { filter(SystemAppFilter) }
                .run { map { BApplicationInfo(it.packageName, it.firstInstallTime) } }
        } catch (t: Throwable) {
            ErrorLogger.log(t)
            emptyList<BApplicationInfo>()
        }
    }

    /**
     * Packages that are not installed are dropped: the first lookup throws for them and mapNotNull
     * discards the null. Example: with the one queried name absent the result is an empty list;
     * with it present, the result is one SelectAppInfo.
     */
    val selectAppInfoList: List<SelectAppInfo>
        get() {
            try {
                return packageNamesToQuery
                    .mapNotNull { packageName ->
                        // Query to ensure the app is installed
                        try {
                            // From API 33 the install check goes through PackageInfoQuery with its
                            // default flags, and below that through getPackageInfo. Only whether
                            // the call throws matters, because its result is discarded.
                            if (Build.VERSION.SDK_INT >= 33) {
                                PackageInfoQuery.query(
                                    packageManager = packageManager,
                                    packageName = packageName,
                                    queryFlags = QueryFlags.defaultFlags()
                                )
                            } else {
                                packageManager.getPackageInfo(
                                    packageName,
                                    PackageManager.GET_META_DATA
                                )
                            }
                        } catch (t: Throwable) {
                            return@mapNotNull null
                        }
                        // This second lookup sits outside the inner try. If it throws, the outer
                        // catch returns an empty list for all packages, not just this one.
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        val firstInstalledTime =
                            packageInfo?.firstInstallTime ?: -1
                        val lastUpdatedTime =
                            packageInfo?.lastUpdateTime ?: -1
                        // The output lines of a stat on the package's directory under external
                        // storage, as returned by ShellCommandRunner.
                        val sonarFiles = ShellCommandRunner.execCommandLines(
                            "stat /storage/self/primary/Android/data/$packageName")
                        // File.lastModified gives 0 when the path is missing or unreadable, so -1
                        // appears only when the call throws.
                        val sonarFilesLastModifiedTime = try {
                            File("/storage/self/primary/Android/data/$packageName").lastModified()
                        } catch (e: Throwable) {
                            ErrorLogger.log(e)
                            -1L
                        }
                        SelectAppInfo(packageName, firstInstalledTime, lastUpdatedTime, sonarFilesLastModifiedTime,
                            sonarFiles)
                    }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
                return emptyList()
            }
        }

    /**
     * Maps each installed package SystemAppFilter rejects. The filter and map rerun on every read,
     * while the package list itself comes from the cache.
     */
    val systemApplications: List<BApplicationInfo>
        get() {
      try {
                return installedPackagesLazy.value.filterNot { SystemAppFilter(it) }
                    .map { BApplicationInfo(it.packageName, it.firstInstallTime) }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
                return emptyList()
            }
        }

    /**
     * Drops from userAppsLazy every entry whose name is in the backend list or either fixed list,
     * keeping entries with a null name. Example: with backend list [a] and ignore lists [b],
     * entries a, b, c and null leave c and null.
     */
    val userApplications: List<BApplicationInfo>
        get() {
            try {
                val allIgnoredPackagesNames: List<String> =
                    (secondaryIgnoredPackageNames + ignoredPackageNames)
                // A set makes each membership test constant time instead of a scan of all three
                // lists.
                val missingPackageNamesSet: Set<String> =
                    (enabledPackageNames + allIgnoredPackagesNames).toSet()

                val missingApplicationInfos: List<BApplicationInfo> = userAppsLazy.value
                    .filter {
                        val packageName = it.packageName_
                        packageName == null || !missingPackageNamesSet.contains(packageName)
                    }

                return missingApplicationInfos
            } catch (t: Throwable) {
                ErrorLogger.log(t)
                return emptyList()
            }
        }

    /**
     * Returns the names from the backend list, then the secondary and primary ignore lists, that
     * no userAppsLazy entry carries. They come in that order, with any duplicates kept. Example:
     * lists [a, b] and entries {b} give [a].
     */
    val missingPackageNames: List<String>
        get() = kotlin.runCatching {
            val installedPackages = userAppsLazy.value
                .mapNotNull { it.packageName_ }
                .toSet()

            val allIgnoredPackagesNames = (secondaryIgnoredPackageNames + ignoredPackageNames)
            val packageNamesToCheck = enabledPackageNames + allIgnoredPackagesNames
            // get the packages that are not among the collected ones
            val missingPackages = packageNamesToCheck.filterNot { it in installedPackages }

            return@runCatching missingPackages

        }.onFailure {
            ErrorLogger.log(it)
        }.getOrDefault(emptyList())

    companion object {

        // Joined with ignoredPackageNames wherever it is used, so an entry has the same effect in
        // either list.
        private val secondaryIgnoredPackageNames = listOf(
            Deobfuscator.getString(-57354055608536L),
            Deobfuscator.getString(-57452839856344L),
            Deobfuscator.getString(-57551624104152L),
            Deobfuscator.getString(-57723422795992L),
            Deobfuscator.getString(-57817912076504L),
            Deobfuscator.getString(-57963940964568L),
            Deobfuscator.getString(-58084200048856L),
            Deobfuscator.getString(-58187279263960L),
            Deobfuscator.getString(-58311833315544L),
            Deobfuscator.getString(-58427797432536L),
            Deobfuscator.getString(-58560941418712L),
            Deobfuscator.getString(-58685495470296L),
            Deobfuscator.getString(-58801459587288L),
            Deobfuscator.getString(-58960373377240L),
            Deobfuscator.getString(-59059157625048L),
            Deobfuscator.getString(-59209481480408L),
            Deobfuscator.getString(-59338330499288L),
            Deobfuscator.getString(-59505834223832L),
        )

        // The only packages selectAppInfoList examines; it holds one entry.
        private val packageNamesToQuery = listOf(
            Deobfuscator.getString(-53162167527640L),
        )

        private val ignoredPackageNames = listOf(
            Deobfuscator.getString(-53248066873560L),
            Deobfuscator.getString(-53338261186776L),
            Deobfuscator.getString(-53428455499992L),
            Deobfuscator.getString(-53518649813208L),
            Deobfuscator.getString(-53608844126424L),
            Deobfuscator.getString(-53750578047192L),
            Deobfuscator.getString(-53827887458520L),
            Deobfuscator.getString(-53918081771736L),
            Deobfuscator.getString(-53986801248472L),
            Deobfuscator.getString(-54081290528984L),
            Deobfuscator.getString(-54162894907608L),
            Deobfuscator.getString(-54248794253528L),
            Deobfuscator.getString(-54343283534040L),
            Deobfuscator.getString(-54420592945368L),
            Deobfuscator.getString(-54532262095064L),
            Deobfuscator.getString(-54622456408280L),
            Deobfuscator.getString(-54716945688792L),
            Deobfuscator.getString(-54794255100120L),
            Deobfuscator.getString(-54893039347928L),
            Deobfuscator.getString(-54987528628440L),
            Deobfuscator.getString(-55056248105176L),
            Deobfuscator.getString(-55172212222168L),
            Deobfuscator.getString(-55288176339160L),
            Deobfuscator.getString(-55412730390744L),
            Deobfuscator.getString(-55498629736664L),
            Deobfuscator.getString(-55636068690136L),
            Deobfuscator.getString(-55756327774424L),
            Deobfuscator.getString(-55889471760600L),
            Deobfuscator.getString(-56022615746776L),
            Deobfuscator.getString(-56160054700248L),
            Deobfuscator.getString(-56293198686424L),
            Deobfuscator.getString(-56396277901528L),
            Deobfuscator.getString(-56512242018520L),
            Deobfuscator.getString(-56645386004696L),
            Deobfuscator.getString(-56744170252504L),
            Deobfuscator.getString(-56855839402200L),
            Deobfuscator.getString(-56946033715416L),
            Deobfuscator.getString(-57057702865112L),
            Deobfuscator.getString(-57122127374552L),
            Deobfuscator.getString(-57199436785880L),
            Deobfuscator.getString(-57285336131800L)
        )
    }
}
