#!/usr/bin/env bash
# Unpacks each Android library (AAR) that android-libs.xml copied, then compiles and links the
# app's and the libraries' resources with Debian's aapt2: R for the app and for every library
# package, the linked apk, and the config through which Robolectric reads them.
# Usage (from the project's root): build/link-resources.sh <target folder>
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aapt2 gen=$target/generated-sources/r
mkdir -p "$out/lib" "$gen"
libs=() packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  name=$(basename "$dir")
  if [ ! -f "$dir/classes.jar" ] || [ "$aar" -nt "$dir/classes.jar" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' || true
  fi
  [ -d "$dir/res" ] || continue
  [ -f "$out/lib/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/lib/$name.zip"
  libs+=(-R "$out/lib/$name.zip")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -f "$out/app.zip"
aapt2 compile --dir src/main/res -o "$out/app.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R "$out/app.zip" --java "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$out/resources.apk"
config=$target/robolectric-config/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$out/resources.apk")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.telvenor.tpassdriver
PROPS
