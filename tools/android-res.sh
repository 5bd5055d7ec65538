#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into TARGET/aars, puts their classes on the class path
# (TARGET/classes), and makes R (for every R package of the code) and the resource package
# that Robolectric loads (with the test-only AARs' classes in TARGET/test-classes), with Debian's aapt against Debian's framework-res.apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
packages=${2:-}
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_dirs=()
extra=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$t/classes" -x "META-INF/*" || [ $? -eq 1 ]; }
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 refuses aapt2's <id name="x"/> in values and an @id used before its @+id
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$pkg" in android.support.*|com.android.support.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    extra+=("$pkg")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to TARGET/test-classes
for aar in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$t/test-aar.jar" && { unzip -q -o "$t/test-aar.jar" -d "$t/test-classes" -x "META-INF/*" || [ $? -eq 1 ]; }
  rm -f "$t/test-aar.jar"
done
mkdir -p "$base/src/main/res"
all_extra=$(IFS=:; echo "${extra[*]}${packages:+:$packages}")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$all_extra" \
  -J "$t/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/resources.ap_"
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$manifest_pkg
PROPS
