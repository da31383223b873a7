#!/usr/bin/env bash
# Unpacks the AARs onto the class path and runs Debian's aapt: R for the app and each AAR's
# package, and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
unpack() { # aar, class output
  local d=$T/aar/$(basename "$1" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$1" -d "$d"; }
  local stamp="$2/META-INF/aar-$(basename "$d")"
  if [ ! -f "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/*'; done
    mkdir -p "$2/META-INF" && touch "$stamp"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-aar-classes; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FRAMEWORK_RES" \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
P=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_assets=$P/src/main/assets
android_resource_apk=$P/$T/resources.ap_
android_custom_package=com.melvovia.douxia
PROPS
