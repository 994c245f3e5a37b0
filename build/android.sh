#!/usr/bin/env bash
# What Android's own build tools would do, for Maven: unpacks each AAR (classes.jar onto the class
# path, res/ to aapt), makes R and the resource package with Debian's aapt, and tells Robolectric
# where the manifest and the resources are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/classes $out/test-classes/com/android/tools $out/generated-sources/r
# AARs made for the old support library, rewritten to AndroidX as Android's build does.
support_aars="library-2.1.4 rangeseekbar-library-0.3.0 android-crop-1.0.1 materialloadingprogressbar-0.5.8-RELEASE caldroid-3.0.1 emojicon-1.4.1"
mkdir -p $out/aar-jetified
java -cp "$out/jetifier/*" build/Jetify.java $out/aar-jetified $(for name in $support_aars; do echo $out/aar-files/$name.aar; done)
for name in $support_aars; do cp $out/aar-jetified/$name.aar $out/aar-files/; done
res_args=()
packages=com.moodlinks
for file in $out/aar-files/*.aar; do
  aar=$out/aars/$(basename "$file" .aar)
  rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  case $(basename "$aar") in
    monitor-*) classes=$out/test-classes ;;   # test-only AAR
    *) classes=$out/classes ;;
  esac
  if [ -f "$aar/classes.jar" ]; then
    unzip -qo "$aar/classes.jar" -d "$classes" -x 'META-INF/*'
  fi
  if [ -d "$aar/res" ]; then
    # Debian's aapt reads an id declared in values only in its <item type="id"> form.
    { grep -rlE '<id name=' "$aar/res" --include='*.xml' || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$aar/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I $framework -J $out/generated-sources/r -F $out/resources.ap_ \
  --custom-package com.teldatia --extra-packages "$packages"
cat > $out/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$out/resources.ap_
android_custom_package=com.teldatia
CONFIG
