#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by maven-antrun-plugin in generate-sources:
#  1. unpack each AAR that maven-dependency-plugin copied (plexus-archiver has no 'aar' unarchiver),
#  2. put its classes.jar (and libs/*.jar) on the class path by extracting them into
#     target/classes (main AARs; or $AAR_CLASSES_DIR if set) or target/test-classes (test-only AARs,
#     e.g. androidx.test:monitor),
#  3. compile src/main/res together with the AARs' res/ using Debian's aapt: R.java for the app
#     package and for every AAR package with resources, and a resource APK for Robolectric,
#  4. write BuildConfig.java (unless the app has one) and com/android/tools/test_config.properties,
#     where Robolectric looks for the manifest and that APK,
#  5. copy src/main/java less the files named in build/not-in-build.txt into target/build-src,
#     the source directory that kotlinc and javac compile.
# Needs bash, unzip, sed, and Debian's aapt + android-framework-res.
# usage: android-prepare.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_RES_APK MIN_SDK TARGET_SDK R_PACKAGE EXTRA_R_PACKAGES
set -euo pipefail
basedir=$1 build=$2 pkg=$3 fw=$4 minsdk=$5 targetsdk=$6 rpkg=$7 rextra=$8
cd "$basedir"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # AAR_FILES_DIR UNPACK_DIR CLASSES_DIR
  local src=$1 dst=$2 classes=$3 f d
  rm -rf "$dst"; mkdir -p "$dst" "$classes"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$dst/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
  done
  rm -rf "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class" "$classes/META-INF/versions"
  return 0
}
unpack "$build/aar-files/main" "$build/aars" "${AAR_CLASSES_DIR:-$build/classes}"
# A copy of the app's res gets the same aapt1 fixes as the AARs' res.
rm -rf "$build/app-res"; mkdir -p "$build/app-res"; cp -R src/main/res/. "$build/app-res/"
# aapt2-only syntax in AAR values files that Debian's aapt (aapt1) rejects:
#  <id name="x"/>                             -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/> in a declare-styleable (re-declares a framework attr)
#                                             -> <attr name="android:alpha"/>
find "$build/aars" "$build/app-res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
unpack "$build/aar-files/test" "$build/test-aars" "$build/test-classes"

# Overlay order for aapt: the first -S wins on a clash, so the app comes first, then
# libraries that override others (material over appcompat), then the rest in name order.
first="com.google.android.material.material androidx.appcompat.appcompat androidx.appcompat.appcompat-resources"
dirs=()
for n in $first; do [ -d "$build/aars/$n" ] && dirs+=("$build/aars/$n"); done
for d in "$build"/aars/*/; do
  d=${d%/}; n=$(basename "$d")
  [[ " $first " == *" $n "* ]] || dirs+=("$d")
done
res=(-S "$build/app-res")
pkgs=()
for d in "${dirs[@]}"; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt1 does not accept a reference to an id (@id/x) that is created (@+id/x) only further on,
# which aapt2 allows: declare every @+id of every res dir up front, as a last overlay.
ids="$build/aapt-ids/res"
mkdir -p "$ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res[@]}; i += 2)); do grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res[$i]}" || true; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/values/aapt_ids.xml"
res+=(-S "$ids")
extra=$(IFS=:; echo "$rextra:${pkgs[*]}")
gen="$build/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$fw" --custom-package "$rpkg" "${assets[@]}" \
  --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" \
  --extra-packages "$extra" \
  -J "$gen" -F "$build/resources.ap_" \
  "${res[@]}"
set +x

# BuildConfig, as the Android Gradle plugin would write it (unless the app has its own)
pkgdir="$gen/$(echo "$pkg" | tr . /)"
if ! ls src/main/java/"$(echo "$pkg" | tr . /)"/BuildConfig.* >/dev/null 2>&1; then
  vcode=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
  vname=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
  mkdir -p "$pkgdir"
  cat > "$pkgdir/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$pkg";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = ${vcode:-1};
  public static final String VERSION_NAME = "${vname:-1.0}";
}
JAVA
fi

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$rpkg
PROPS

# The sources that are built: src/main/java less the files listed in build/not-in-build.txt
# (one path below src/main/java a line; '#' starts a comment).
src="$build/build-src"
rm -rf "$src"; mkdir -p "$src"
cp -R src/main/java/. "$src/"
# Stand-ins for outside code that no registry serves (see README.md, "Stand-ins").
[ -d stubs/java ] && cp -R stubs/java/. "$src/"
# BUILD_INCLUDE (optional): a file naming listed files to build all the same, for trying them.
keep=${BUILD_INCLUDE:-/dev/null}
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/not-in-build.txt | while read -r f; do
  if [ -n "$f" ] && ! grep -qxF "$f" "$keep"; then rm -f "$src/$f"; fi
done
