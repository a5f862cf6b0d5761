/*
 * Stand-in for the Obmelin SDK's native library "native-hash" (not served by any registry). The SDK's
 * Loader loads it when the app starts (androidx.startup); no Java or Kotlin code of the app calls into
 * it, so it holds nothing. scripts/android-prep.sh builds it for this machine into target/native.
 */
