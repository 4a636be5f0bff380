#!/usr/bin/env bash
# Build step run by the pom (antrun): unpacks the AARs onto the class paths and makes R and the
# resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  x=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
  done
  [ -d "$x/res" ] && RES+=(-S "$x/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$x/classes.jar" ] && { unzip -p "$x/classes.jar" || true; } | grep -qa "${pkg//.//}/R\\$"; then
    PKGS+=("$pkg")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.belrobex.yifytorrent
P
