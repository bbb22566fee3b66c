/*
 * Exposes an Expo module that reports which apps from a fixed list of map packages are installed
 * and opens one of them at given coordinates. Both async functions look up entries in
 * candidateDefs, check installation with isPackageInstalledCompat and build a geo: view intent
 * through createGeoIntent. Results go back as lists of string maps or a boolean, and a missing
 * React context yields an empty list or false.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition

import java.net.URLEncoder

/**
 * 导航应用选择 Expo 模块
 * 负责：检测已安装的导航应用、启动对应导航应用
 */
class NavigationAppsModule : Module() {

  private data class NavigationAppDef(
    val id: String,
    val packageName: String,
    val schemePrefix: String
  )

  private data class InstalledNavigationApp(
    val id: String,
    val packageName: String,
    val schemePrefix: String
  )

  // 常见导航应用定义
  private val candidateDefs = listOf(
    NavigationAppDef("amap", "com.autonavi.minimap", "amapuri://"),
    NavigationAppDef("baidu", "com.baidu.BaiduMap", "baidumap://"),
    NavigationAppDef("bdmapsdkdemo", "com.baidu.BaiduMapSdkDemo", "baidumap://"),
    NavigationAppDef("google", "com.google.android.apps.maps", "google.navigation:"),
    NavigationAppDef("tencent", "com.tencent.map", "qqmap://"),
    NavigationAppDef("petalkmaps", "com.kaloli.easymap", "petalmaps://")
  )

  override fun definition() = ModuleDefinition {
    Name("PetaskNavigationApps")

    /**
     * 获取已安装的导航应用
     */
    AsyncFunction("getAvailableNavigationApps") { latitude: Double, longitude: Double, label: String ->
      val context = appContext.reactContext ?: return@AsyncFunction emptyList<Map<String, String>>()

      val intent = createGeoIntent(latitude, longitude, label)

      // Only entries that pass the filter reach the result, so the list keeps candidateDefs order
      // with uninstalled packages dropped.
      val installed = candidateDefs
        .filter { definition -> intent.resolveActivity(context.packageManager) != null && context.isPackageInstalledCompat(definition.packageName) }
        .map { InstalledNavigationApp(it.id, it.packageName, it.schemePrefix) }

      installed.map {
        mapOf(
          "id" to it.id,
          "packageName" to it.packageName,
          "schemePrefix" to it.schemePrefix
        )
      }
    }

    /**
     * 启动导航应用
     */
    AsyncFunction("openNavigationApp") { appId: String, latitude: Double, longitude: Double, label: String ->
      val context = appContext.reactContext ?: return@AsyncFunction false

      // An id not in candidateDefs returns false without starting anything.
      val def = candidateDefs.find { it.id == appId } ?: return@AsyncFunction false
      if (!context.isPackageInstalledCompat(def.packageName)) {
        return@AsyncFunction false
      }

      val intent = createGeoIntent(latitude, longitude, label)
      // Pinning the package sends the geo intent to the chosen app rather than to whatever handler
      // the system would pick.
      intent.setPackage(def.packageName)

      try {
        // Starting an activity from a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
      } catch (_: ActivityNotFoundException) {
        // An installed app with no matching activity reports false instead of failing the call.
        false
      }
    }
  }

  /**
   * 构建 geo: 导航 Intent，标签为空时使用“目的地”
   */
  private fun createGeoIntent(latitude: Double, longitude: Double, label: String): Intent {
    // A blank label such as "  " becomes the default, so the query is never just empty
    // parentheses.
    val safeLabel = label.trim().ifEmpty { "目的地" }
    // URLEncoder uses form encoding, so the space before the parenthesis becomes '+' and the comma
    // becomes %2C.
    val encodedLabel = URLEncoder.encode(
      "$latitude,$longitude ($safeLabel)",
      Charsets.UTF_8.name()
    )
    val uri = Uri.parse("geo:$latitude,$longitude?q=$encodedLabel")
    return Intent(Intent.ACTION_VIEW, uri)
      .addCategory(Intent.CATEGORY_DEFAULT)
  }

  /**
   * 检查包是否已安装
   */
  private fun Context.isPackageInstalledCompat(packageName: String): Boolean {
    return try {
      // API 33 and above take the PackageInfoFlags overload, and older levels use the int flags
      // overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
          packageName,
          PackageManager.PackageInfoFlags.of(0)
        )
      } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
      }
      // Reaching this point means getPackageInfo found the package and did not throw
      // NameNotFoundException.
      true
    } catch (_: PackageManager.NameNotFoundException) {
      false
    }
  }
}
