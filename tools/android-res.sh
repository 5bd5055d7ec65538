#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into TARGET/aars, puts their classes on the class path
# (TARGET/classes), and makes R (for every R package of the code) and the resource package
# that Robolectric loads (with the test-only AARs' classes in TARGET/test-classes), with Debian's aapt2 against Debian's framework-res.apk.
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
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # android:lStar (core >= 1.7) is newer than Debian's framework-res: the styleable keeps its own lStar
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
      aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    fi
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$pkg" in android.support.*|com.android.support.*) continue;; esac
  if [ -f "$dir/res.zip" ]; then
    res_dirs+=(-R "$dir/res.zip")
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
rm -rf "$t/generated-sources/r" "$t/res.zip"; mkdir -p "$t/generated-sources/r"
# the project's own resources come last, over the libraries'; values/public.xml keeps the numbers the code uses
aapt2 compile --dir "$base/src/main/res" -o "$t/res.zip"
aapt2 link --auto-add-overlay --no-version-vectors \
  --extra-packages "$all_extra" \
  --java "$t/generated-sources/r" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  "${res_dirs[@]}" -R "$t/res.zip" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -o "$t/resources.ap_"
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$manifest_pkg
PROPS
