#!/usr/bin/env bash
# generate-sources step: stage the sources that are built, unpack AARs, compile resources with Debian's aapt (v1),
# write Robolectric's test_config.properties.
# usage: android-prep.sh <basedir> <target-dir> <app-package>
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
# sources: src/main/java less the files listed in not-built.txt (paths under src/main/java; the list only shrinks)
STAGE=$T/build-src; rm -rf "$STAGE"; mkdir -p "$STAGE"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^#' "$BASE/not-built.txt" 2>/dev/null | sed '/^$/d' | sort > "$T/not-built.sorted" || true
comm -23 "$T/all-sources.txt" "$T/not-built.sorted" > "$T/built-sources.txt"
tar -C "$BASE/src/main/java" -cf - -T "$T/built-sources.txt" | tar -C "$STAGE" -xf -
# The tree's own library R classes (androidx/cardview, androidx/compose/foundation, androidx/compose/ui/graphics) hold
# the ids of the original resource table, which aapt v1 can't give (attr must be its first type), and compose's lacks
# R.id: they stand twice, and the generated copies, which match this build's resources, are the ones built.
find "$STAGE" -name R.java -delete
own_r=

# the Obmelin SDK's Loader loads libnative-hash when the app starts: the stand-in of stubs/native, built for this machine
mkdir -p "$T/native"; cc -shared -fPIC -o "$T/native/libnative-hash.so" "$BASE/stubs/native/native-hash.c"
X=$T/aar-exploded; RES=$T/aar-res; GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes"

# the AARs are unpacked and their resources cleaned once, again only when the set of AARs changes
aarlist=$(ls "$T"/aars/all/*.aar "$T"/aars/main/*.aar | xargs -n1 basename | sort | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aars.stamp" 2>/dev/null)" != "$aarlist" ] || [ ! -f "$T/aar-pkgs.txt" ]; then
  rm -rf "$X" "$RES"; mkdir -p "$X" "$RES"
  resdirs=(); : > "$T/aar-pkgs.txt"
  for aar in "$T"/aars/all/*.aar; do
    n=$(basename "$aar" .aar)
    if [ -f "$T/aars/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    d=$X/$n; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # classes.jar + libs/*.jar -> output dir. The support library (com.android.support.*) repeats some androidx and
    # material classes (android.support.v4.os.ResultReceiver, android.support.v4.media.*, androidx.versionedparcelable.*)
    # and META-INF *.version files: it never overwrites (-n) and every other AAR does (-o), so theirs stay in any order
    ow=-o; case $n in com.android.support.*) ow=-n;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -q $ow "$j" -d "$dest" || [ $? -eq 1 ]; }; done  # 1: a warning (an empty jar)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      echo "$p" >> "$T/aar-pkgs.txt"
      # the support library's res holds androidx/material names in other formats (aapt refuses both): it is left out,
      # and its R classes read the same table as every other package's
      case $n in com.android.support.*) ;; *) resdirs+=("$d/res");; esac
    fi
  done
  # AAR res/ written for aapt2 + API 35 -> something Debian's aapt (v1, framework API 29) accepts
  python3 "$BASE/scripts/sanitize-res.py" "$FW" "$RES" "${resdirs[@]}" > "$T/sanitize-report.txt"
  echo "$aarlist" > "$T/aars.stamp"
fi
pkgs=()
while read -r p; do
  [ -n "$p" ] && [ "$p" != "$PKG" ] && ! grep -qx "$p" <<< "$own_r" && pkgs+=("$p")
done < "$T/aar-pkgs.txt"
sargs=(-S "$BASE/src/main/res")
for r in "$RES"/*; do sargs+=(-S "$r"); done

ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$T/assets; mkdir -p "$ASSETS"; }
# R packages that the app's own sources import besides its main one
for p in com.zalvilix.purpllebase com.zalvilix.purpllesalon com.zalvilix.purpllechatbot com.zalvilix.analytics \
         in.dortarix.ec.sdk com.karumi.dexter com.obmelin.sdk com.viewpagerindicator androidx.media app; do
  grep -qx "$p" <<< "$own_r" || pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
# aapt runs again only when its inputs change
resstamp=$( { echo "$aarlist $extra"; cat "$BASE/src/main/AndroidManifest.xml"; \
  find "$BASE/src/main/res" "$ASSETS" -type f -print0 | sort -z | xargs -0 -r md5sum; } | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/res.stamp" 2>/dev/null)" != "$resstamp" ] || [ ! -f "$T/resources.ap_" ] || [ ! -d "$T/r-classes" ]; then
rm -rf "$GEN"; mkdir -p "$GEN"
# new resources may renumber the ids that javac inlined into the classes: the staged sources count as changed
find "$STAGE" -name '*.java' -exec touch {} +
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${sargs[@]}" \
  -A "$ASSETS" \
  -I "$FW" \
  -J "$GEN" \
  --custom-package "$PKG" \
  -F "$T/resources.ap_"
# Every other R package holds the same table: its R classes extend the main ones (a static field resolves through the
# superclass, in javac and in the JVM alike), instead of a 4 MB copy of the table each.
main_r=$GEN/${PKG//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$main_r"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$main_r")
tr ':' '\n' <<< "$extra" | while read -r p; do
  [ -n "$p" ] || continue
  d=$GEN/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$d/R.java"
done
# the R classes are compiled here, once for each change of the resources, into the class output
rm -rf "$T/r-classes"; mkdir -p "$T/r-classes"
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/r-classes" @"$T/r-sources.txt"
cp -r "$T/r-classes/." "$T/classes/"
echo "$resstamp" > "$T/res.stamp"
fi

# Robolectric binary-resources config, read from the test classpath
cfg=$T/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$PKG
PROPS
cp -r "$T/r-classes/." "$T/classes/"
echo "android-prep: $(ls "$RES" | wc -l) AAR res dirs, ${#pkgs[@]} extra R packages, $(find "$GEN" -name R.java | wc -l) R.java"
