#!/usr/bin/env bash
# Unpacks the AAR libraries onto the class path, makes the R classes and the resource package with
# Debian's aapt (v1), and writes the test config that points Robolectric at them.
# Usage: aar.sh <project dir> <app package> <framework-res.apk>
set -euo pipefail
base=$1; pkg=$2; framework=$3
target=$base/target
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=(); packages=()

# unpack <aar> <classes dir> [res]: unzip once, copy its classes, collect its res and package
unpack() {
  local aar=$1 classes=$2 rel dir
  rel=${aar#*/repository/}
  dir=$aars/$(dirname "$rel" | tr / .)
  case $aar in */jetified/*) dir=$dir.jetified;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 refuses a format on attributes of the android: namespace
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' "$dir"/res/values/*.xml
    fi
    touch "$dir/.done"
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -x 'META-INF/*' 'module-info.class' -d "$classes" 2>/dev/null
    unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
  done
  if [ "${3:-}" = res ]; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
    local p
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && packages+=("$p")
  fi
  return 0
}

IFS=: read -r -a main_list < "$target/aar-main.txt" || true
for aar in "${main_list[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes" res; done

IFS=: read -r -a test_list < "$target/aar-test.txt" || true
for aar in "${test_list[@]}"; do
  [ -n "$aar" ] || continue
  case " ${main_list[*]} " in *"${aar##*/}"*) continue;; esac
  unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --no-crunch --auto-add-overlay --max-res-version 29 \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
