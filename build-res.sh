#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied the AARs: unpacks
# each AAR's classes into target/classes (test-scope AARs into target/test-classes), compiles the
# resources with Debian's aapt into target/resources.ap_ and R.java for the app and each library
# package, and writes Robolectric's test_config.properties.
set -euo pipefail
BASEDIR=$1
BUILD=$2
FRAMEWORK=$3
APP_PACKAGE=com.valnenor
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v "$JAR" >/dev/null 2>&1 || JAR=jar

X=$BUILD/aar-unpacked
GEN=$BUILD/generated-sources/r
rm -rf "$X" "$GEN"
mkdir -p "$X" "$GEN" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"

RES_ARGS=()
PKGS=()
unpack() { # aar destClassesDir
  local aar=$1 dest=$2 d
  d=$X/$(basename "$aar" .aar)
  mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$dest" && "$JAR" xf "$j"); fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$BUILD"/aar/main/*.aar; do if [ -f "$aar" ]; then unpack "$aar" "$BUILD/classes"; fi; done
for aar in "$BUILD"/aar/test/*.aar; do if [ -f "$aar" ]; then unpack "$aar" "$BUILD/test-classes"; fi; done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=$BASEDIR/src/main/assets
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  -A "$ASSETS" -I "$FRAMEWORK" -J "$GEN" -F "$BUILD/resources.ap_" \
  --extra-packages "$EXTRA"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
PROPS
