#!/usr/bin/env bash
# Build step before javac: unpacks the support AARs, makes R with Debian's aapt, builds the
# keys-lib stand-in, and writes the file that hands the resources to Robolectric.
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aar; classes=$target/classes; rdir=$target/generated-sources/r
mkdir -p "$classes" "$rdir" "$target/native" "$target/test-config/com/android/tools"

res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# R of the app, of the emoji widget package, and of every AAR with resources
extra=$(IFS=:; echo "com.evtalor.widget${packages[*]:+:${packages[*]}}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I "$framework" -J "$rdir" -F "$target/resources.ap_" \
  --extra-packages "$extra"

# keys-lib stand-in for this machine's architecture
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/libkeys-lib.so" "$base/stubs/native/keys-lib.c"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.evtalor.threebears
PROPS
[ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets" >> "$target/test-config/com/android/tools/test_config.properties"
true
