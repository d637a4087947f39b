#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes), then compiles src/main/res with their resources into R classes
# for every R package the code imports and into target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r
for a in $t/aar/*.aar; do d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes; done
# aapt (API 29) reads neither <id> items nor formats on android: attributes, which newer AARs write
grep -rl '<id name=\|<attr format="[^"]*" name="android:' $t/aar/*/res | xargs -r sed -i -e 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g'
res=(); pkgs=()
for d in $t/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# R classes the app's code imports besides the manifest package's
pkgs+=(player.music.play.song.app com.bytedance api.music.download com.framework com.chad.library)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
