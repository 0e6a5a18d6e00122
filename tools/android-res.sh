#!/bin/bash
# Android build step (no Gradle here): unpacks the AARs that Maven copied to target/aar, puts their classes into
# target/classes, and runs Debian's aapt over the app's and the AARs' resources to make R.java for the app's and
# every library's package plus target/resources.ap_, the resource apk Robolectric loads.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/generated-sources/r
unjar() { unzip -qqo "$1" -d $T/classes -x META-INF/MANIFEST.MF 2>/dev/null || { rc=$?; [ $rc = 1 ] || [ $rc = 11 ]; }; }
res=() pkgs=()
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j"; fi; done
  if [ -d "$d/res" ]; then res+=("$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
args=()
for r in $(python3 tools/aar-res.py "$FRAMEWORK" $T/aar-res "${res[@]}"); do args+=(-S "$r"); done
extra=$(IFS=:; echo "com.norribex.admodule:${pkgs[*]}")
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

# The sources that build: src/main/java less the files that README.md lists under "Files kept out of the build".
rm -rf $T/generated-sources/app
mkdir -p $T/generated-sources
cp -rs "$PWD/src/main/java" $T/generated-sources/app
for f in $(sed -n '/^## Files kept out of the build/,/^## /p' README.md | sed -n 's/^- `\([^`]*\)`.*/\1/p'); do
  rm -f "$T/generated-sources/app/${f#src/main/java/}"
done

# View binding classes for the app's layouts.
python3 tools/view-binding.py src/main/res $T/generated-sources/r com.norribex.flipartify.databinding
