#!/bin/bash
# Puts each AAR's classes on the class path (target/classes), and builds R classes + resource apk with aapt.
set -e
cd "$(dirname "$0")"
out=target/classes; mkdir -p "$out" target/aar-res target/generated-sources/r
pkgs=""; resargs=""
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar); d=target/aar-res/$name
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" -x "META-INF/MANIFEST.MF" 2>/dev/null || [ $? -eq 11 ]; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*values*" -exec sed -i -E "s#<id name=(\"[^\"]*\")[[:space:]]*/>#<item type=\"id\" name=\1/>#g" {} +
  [ -d "$d/res" ] && find "$d/res" -name "*.xml" -exec sed -i -E "/<attr name=\"android:lStar\"\/>/d; s# android:lStar=\"[^\"]*\"##g" {} +
  # Debian's aapt can't read these two libraries' resources (macro tags, redefined attrs): classes only.
  case "$name" in material-1.*|constraintlayout-2.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs="$resargs -S $d/res"; fi
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
# R of the app's own modules that files name (issue 14: com.sky.sport.web)
pkgs="$pkgs:com.sky.sport.web"
# (issues 5 and 13: com.sky.sport.version, for AppVersion)
pkgs="$pkgs:com.sky.sport.version"
aapt package -f -m --auto-add-overlay --non-constant-id -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $resargs \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}:com.sky.group.video2:com.welravel.features.videoexperience" -F target/app.ap_
mkdir -p target/classes/com/android/tools
# The manifest too, so that Robolectric runs the app at its targetSdkVersion (from the apk alone it took the minSdkVersion).
printf 'android_resource_apk=%s\nandroid_custom_package=com.sky.sport.group\nandroid_merged_manifest=%s\n' "$PWD/target/app.ap_" "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties
