#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test), links the app's
# resources with Debian's aapt into R classes and a resources apk, and writes the config that
# Robolectric reads. Run by the build (maven-antrun-plugin, generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # $1: folder of one AAR, $2: where its classes go
  local d=$1 aar
  aar=$(ls "$d"/*.aar 2>/dev/null | head -n 1) || true
  [ -n "$aar" ] || return 0
  if [ ! -f "$d/.unpacked" ]; then
    unzip -qo "$aar" -d "$d/x"
    touch "$d/.unpacked"
  fi
  for j in "$d"/x/classes.jar "$d"/x/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -x "META-INF/*" -d "$2" >/dev/null 2>&1 || [ $? -eq 11 ]; }
  done
  return 0
}

res_args=(-S "$root/src/main/res")
packages=()
for d in "$t"/aar/*/; do
  unpack "$d" "$t/classes"
  [ -d "$d/x/res" ] && res_args+=(-S "$d/x/res")
  if [ -s "$d/x/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/x/AndroidManifest.xml" | head -n 1)")
  fi
done
for d in "$t"/aar-test/*/; do
  unpack "$d" "$t/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" -A "$root/src/main/assets" \
  --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.braravia.tarotgratis
EOT
